/*
 * Singleton that drives real-name verification by one of two routes, ALI_PAY_CERTIFY or
 * CHUANG_LAN. start stores the activity, token type and result callback in shared fields, then
 * loads the AuthRealNameConfig config. Based on the config switch, the caller's flag and a package
 * check, it requests a verification token whose reply goes to one of the callback classes. Those
 * callbacks write authToken or registerUrl back here and then request camera permission or open
 * the register URL. startRealNameAuth separately submits the identity data. start has to run first
 * so that currentActivity and resultCallback are set when replies arrive.
 */
package app.image

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.net.FailureCallback
import app.dialog.AccountNoticeDialog
import app.model.enums.AuthType
import app.model.enums.BindMode
import app.model.enums.VerifyType
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.net.core.subscribeAsync
import app.oaid.ConfigManager
import com.alibaba.fastjson.JSONObject
import com.obvavo.sdk.android.alive.ui.api.AliveUiManager
import com.obvavo.sdk.android.base.CLBaseManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yjhb.android.feibang.App

object RealNameAuthManager {
    /**
     * Points at the object itself so Java callers can read it as a static field.
     */
    @JvmField val instance = this

    /**
     * First argument of resultCallback. CANCEL is reported only from the notice dialog in start.
     */
    enum class AuthResult {
        OK, CANCEL, FAIL
    }

    /**
     * Receives results as (outcome, route, token, message). start replaces it with onComp. Until
     * then it does nothing, so any result reported before start is dropped.
     */
    var resultCallback: (AuthResult, VerifyType, String?, String?) -> Unit = { _, _, _, _ -> }

    // Holds the service API; its failures are ignored
    val serviceHolder = ServiceHolder()

    // Request camera and storage permissions
    fun requestCameraPermission(manager: RealNameAuthManager, token: String) {
        // Does nothing when no activity is stored; the token is then neither used nor reported.
        // RxPermissions emits a single value that is true only if both permissions are granted,
        // and CameraPermissionConsumer gets that value along with the activity and token.
        currentActivity?.let { act ->
            RxPermissions(act)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(CameraPermissionConsumer(act, token))
        }
    }

    // State management
    var currentActivity: Activity? = null
    /**
     * Chooses the token request in start by comparing against the BindMode names REBINDING_PHONE
     * and ACCOUNT_RECOVER; any other value takes the generic token request.
     */
    var authRealTokenType: String? = null
    /**
     * Written by the token callbacks, and read by AliPayCertifyCallback when it reports its
     * result.
     */
    var authToken: String? = null
    /**
     * Guards initSdk so the SDK setup runs once.
     */
    var sdkInitialized = false
    var registerUrl:String? = null

    fun launchRegisterUrl(manager: RealNameAuthManager, context: Context, outRegisterId: String, registerUrl: String){
        val scheme = "$registerUrl&outRegisterNo=$outRegisterId&startMultApp=YES&appClearTop=false&thirdPartSchema=sbz://"
        val uri: Uri = Uri.parse(scheme)
        LogUtils.info("=========>", uri)
        val alipayIntent = Intent(Intent.ACTION_VIEW, uri)
        // No new-task flag is added, so context has to be an Activity, as it is in
        // AliPaySignCallback. startActivity throws ActivityNotFoundException if no installed app
        // handles the URI.
        context.startActivity(alipayIntent)
    }

    // Start real name authentication
    fun startRealNameAuth(
        authToken: String,
        authType: AuthType,
        verifyType: VerifyType?,
        realName: String?,
        identityNum: String,
        idCardTypeCode: String?,
        countryCode: String?,
        backurl: String?,
        callback: (success: Boolean, message: String?) -> Unit,
    ) {
        // If service is null, nothing is sent and callback is never invoked.
        val service = serviceHolder.service
        // ALI_PAY_CERTIFY uses the request overloads that take only the token and identity. Any
        // other verifyType, null included, uses the overloads that also take the app key, ID card
        // type and country code. In both branches, an authType other than AUTH, UPDATE_AUTH or
        // RE_BIND_WX sends nothing.
        if (VerifyType.ALI_PAY_CERTIFY == verifyType) {
            service?.let {
                if (authType == AuthType.AUTH) {
                    it.advancedAuthRealName(
                        authToken,
                        realName.orEmpty(),
                        identityNum,
                        VerifyType.ALI_PAY_CERTIFY
                    ).subscribeAsync(
                        AuthWithTokenCallback(
                            authType,
                            authToken,
                            realName,
                            identityNum,
                            callback
                        )
                    )
                } else if (authType == AuthType.UPDATE_AUTH) {
                    // 更换实名认证
                    it.updateAuthRealName(
                        authToken,
                        realName.orEmpty(),
                        identityNum,
                        VerifyType.ALI_PAY_CERTIFY
                    ).subscribeAsync(
                        UpdateAuthWithTokenCallback(
                            authType,
                            authToken,
                            realName,
                            identityNum,
                            callback
                        )
                    )
                } else if (authType == AuthType.RE_BIND_WX) {
                    // realName may be null here. The Map<String, String> cast below is unchecked,
                    // so a null value is passed along as it is.
                    val objectMap: HashMap<String, Any?> = hashMapOf(
                        "authToken" to authToken,
                        "realName" to realName,
                    )
                    objectMap["identityNum"] = identityNum
                    // faceAuthType is sent as the enum's name string.
                    objectMap["faceAuthType"] = VerifyType.ALI_PAY_CERTIFY.name
                    it.bindingExistWeChat((objectMap as Map<String, String>))
                        .subscribeAsync(
                            RebindWxWithTokenCallback(
                                authType,
                                authToken,
                                realName,
                                identityNum,
                                callback
                            )
                        )
                }
            }
        } else {
            service?.let {
                if (authType == AuthType.AUTH) {
                    it.advancedAuthRealName(
                        "YOUR_APP_KEY",
                        authToken,
                        realName.orEmpty(),
                        identityNum,
                        idCardTypeCode.orEmpty(),
                        countryCode.orEmpty()
                    ).subscribeAsync(
                        AdvancedAuthCallback(
                            authType,
                            authToken,
                            realName,
                            identityNum,
                            idCardTypeCode,
                            countryCode,
                            callback
                        )
                    )
                } else if (authType == AuthType.UPDATE_AUTH) {
                    // 更换实名认证
                    it.updateAuthRealName(
                        "YOUR_APP_KEY",
                        authToken,
                        realName.orEmpty(),
                        identityNum,
                        idCardTypeCode.orEmpty(),
                        countryCode.orEmpty()
                    ).subscribeAsync(
                        UpdateAuthCallback(
                            authType,
                            authToken,
                            realName,
                            identityNum,
                            idCardTypeCode,
                            countryCode,
                            callback
                        )
                    )
                } else if (authType == AuthType.RE_BIND_WX) {
                    // This map carries appKey, authToken, realName, identityNum, idCardTypeCode
                    // and countryCode. Null values stay null here, whereas the AUTH and
                    // UPDATE_AUTH branches turn them into empty strings with orEmpty.
                    val objectMap: HashMap<String, Any?> = hashMapOf(
                        "appKey" to "YOUR_APP_KEY",
                        "authToken" to authToken,
                    )

                    objectMap["realName"] = realName
                    objectMap["identityNum"] = identityNum
                    objectMap["idCardTypeCode"] = idCardTypeCode
                    objectMap["countryCode"] = countryCode

                    it.bindingExistWeChat(objectMap as Map<String, String>)
                        .subscribeAsync(
                            RebindWxCallback(
                                authType,
                                authToken,
                                realName,
                                identityNum,
                                idCardTypeCode,
                                countryCode,
                                callback
                            )
                        )
                }
            }
        }
    }

    /**
     * Restarts the stored activity's class from the current top activity with SINGLE_TOP and
     * CLEAR_TOP. An existing instance is reused and the activities above it, such as a
     * verification screen, are finished. Nothing happens if no activity is stored.
     */
    fun returnToActivity() {
        currentActivity?.let { activity ->
            val topActivity = AppUtils.getTopActivity()
            val intent = Intent(topActivity, activity.javaClass)
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            topActivity?.startActivity(intent)
        }
    }

    /**
     * Clears only currentActivity and authRealTokenType. authToken, registerUrl, sdkInitialized
     * and resultCallback keep their values.
     */
    fun resetState() {
        currentActivity = null
        authRealTokenType = null
    }

    /**
     * After the first successful call, later calls do nothing.
     */
    fun initSdk(application: Application) {
        if (!sdkInitialized) {
            // 全局单例
            AliveUiManager.getInstance().init(application)
            CLBaseManager.setDebuggable(true)
            CLBaseManager.setWarnDeprecated(true)
            CLBaseManager.init(application, "YOUR_APP_KEY")
            // Set only after every init call has returned, so if one of them throws the flag stays
            // false and a later call tries again.
            sdkInitialized = true
        }
    }

    // Loads the real name config, then starts the Alipay or Chuanglan verification
    fun start(
        activity: Activity,
        authRealTokenType: String,
        useChuanglan: Boolean,
        extra: JSONObject?,
        onComp: (AuthResult, VerifyType, String?, String?) -> Unit,
    ) {
        // Store state
        currentActivity = activity
        // this. is needed because the parameter has the same name as the field.
        this.authRealTokenType = authRealTokenType
        // Replaces any earlier callback, so only the most recent start call receives results.
        resultCallback = onComp

        // Defaults to false, so a null config or a missing switch sends the flow to the CHUANG_LAN
        // route.
        var useZfb = false
        // Load configuration and route
        val manager = ConfigManager.instance
        val cacheName = "AuthRealNameConfig"
        // All routing runs inside this callback, so no token is requested until the config is
        // delivered. aObject may be null.
        manager.loadConfig(cacheName, { aObject: JSONObject? ->
            aObject?.also {
                useZfb = it.getBooleanValue("aliPayCertifySwitch")
            }

            // The Alipay route needs all three conditions: the switch on, useChuanglan false and
            // the package launchable. For example, the switch true with useChuanglan true goes to
            // the else branch.
            if (useZfb && !useChuanglan && AppUtils.isPackageLaunchable(activity, "com.eg.android.AlipayGphone")) {
                // Takes realName from extra and falls back to the user info name. When extra is
                // null the dialog gets an empty string, even if the user info holds a name.
                val realName: String = extra?.let {
                    it.getString("realName") ?: App.userInfo?.getRealName()
                } ?: ""
                val dialog = AccountNoticeDialog(activity, realName)
                // which 2 starts verification and 1 cancels. Any other value only dismisses the
                // dialog and reports nothing.
                dialog.setOnClickListener { _: Dialog, which: Int ->

                    // 2: start verification
                    if (which == 2) {
                        val service = serviceHolder.service
                        val callback = AliCertifyCallback()
                        service?.let {
                            // Reads the shared field rather than the parameter, so a later start
                            // call made before the click changes the route taken here.
                            if (RealNameAuthManager.authRealTokenType == BindMode.REBINDING_PHONE.name) {
                                // REBINDING_PHONE takes phone, code, identityNum and
                                // payAdditionalCosts from extra. Without extra it reports FAIL
                                // with a fixed message and sends nothing.
                                if (extra == null) {
                                    resultCallback(
                                        AuthResult.FAIL,
                                        VerifyType.ALI_PAY_CERTIFY,
                                        null,
                                        "参数异常"
                                    )
                                } else {
                                    val phone = extra.getString("phone")
                                    val code = extra.getString("code")
                                    val identityNum = extra.getString("identityNum")
                                    // getBooleanValue returns false when the key is missing.
                                    val payAdditionalCosts: Boolean =
                                    extra.getBooleanValue("payAdditionalCosts")
                                    it.getRebindingPhoneAdvancedAuthRealNameToken(
                                        phone,
                                        code,
                                        identityNum,
                                        payAdditionalCosts,
                                        VerifyType.ALI_PAY_CERTIFY
                                    ).subscribeAsync(callback)
                                }
                            } else if (RealNameAuthManager.authRealTokenType == BindMode.ACCOUNT_RECOVER.name) {
                                // Account recovery on this route uses AliPaySignCallback, which
                                // opens the register URL instead of requesting camera permission.
                                if (extra == null) {
                                    resultCallback(
                                        AuthResult.FAIL,
                                        VerifyType.ALI_PAY_CERTIFY,
                                        null,
                                        "参数异常"
                                    )
                                } else {
                                    val phone = extra.getString("phone")

                                    val code = extra.getString("code")
                                    it.getAccountRecoverAdvancedAuthRealNameToken(
                                        phone,
                                        code,
                                        VerifyType.ALI_PAY_CERTIFY
                                    ).subscribeAsync(AliPaySignCallback())
                                }
                            } else {
                                // Throws NullPointerException if the field has been cleared, for
                                // example by resetState, before the click.
                                val authRealTokenType =
                                    RealNameAuthManager.authRealTokenType ?: throw NullPointerException()
                                it.getAdvancedAuthRealNameToken(
                                    authRealTokenType,
                                    VerifyType.ALI_PAY_CERTIFY
                                ).subscribeAsync(callback)
                            }
                        }
                    }

                    // 1: cancel
                    if (which == 1) {
                        // Calls onComp directly, which is the same function as resultCallback
                        // unless another start call has replaced it.
                        onComp(
                            AuthResult.CANCEL,
                            VerifyType.ALI_PAY_CERTIFY,
                            null,
                            "您已取消认证。"
                        )
                    }
                    // Runs for every button value, after the request has been subscribed or the
                    // cancel has been reported.
                    dialog.dismiss()
                }
                // Covers a cancel of the dialog itself, such as the back key. dismiss in the click
                // handler does not trigger this listener, so a button press reports at most once.
                dialog.setOnCancelListener {
                    onComp(
                        AuthResult.CANCEL,
                        VerifyType.ALI_PAY_CERTIFY,
                        null,
                        "您已取消认证。"
                    )
                    return@setOnCancelListener
                }
                dialog.show()
            } else {
                // On the CHUANG_LAN route no dialog is shown. The token reply goes to
                // StringTokenCallback, or to AccountRecoverTokenCallback for account recovery, and
                // both continue to the camera permission request.
                val service = serviceHolder.service
                val callback = StringTokenCallback()
                service?.let {
                    if (RealNameAuthManager.authRealTokenType == BindMode.REBINDING_PHONE.name) {
                        if (extra == null) {
                            // resultCallback here is the onComp stored above.
                            resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, "参数异常")
                        } else {
                            val phone = extra.getString("phone")
                            val code = extra.getString("code")
                            val identityNum = extra.getString("identityNum")
                            // getBooleanValue gives false when payAdditionalCosts is absent.
                            val payAdditionalCosts = extra.getBooleanValue("payAdditionalCosts")
                            it.getRebindingPhoneAdvancedAuthRealNameToken(
                                "YOUR_APP_KEY",
                                phone,
                                code,
                                identityNum,
                                payAdditionalCosts,
                                VerifyType.CHUANG_LAN
                            ).subscribeAsync(callback)
                        }
                    } else if (RealNameAuthManager.authRealTokenType == BindMode.ACCOUNT_RECOVER.name) {
                        if (extra == null) {
                            resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, "参数异常")
                        } else {
                            val phone = extra.getString("phone")

                            val code = extra.getString("code")
                            it.getAccountRecoverAdvancedAuthRealNameToken(
                                "YOUR_APP_KEY",
                                phone,
                                code,
                                VerifyType.CHUANG_LAN
                            ).subscribeAsync(AccountRecoverTokenCallback())
                        }
                    } else {
                        // !! throws if the field was cleared between start and the config reply.
                        it.getAdvancedAuthRealNameToken(
                            "YOUR_APP_KEY",
                            this.authRealTokenType!!
                        ).subscribeAsync(callback)
                    }
                }
            }
        })
    }

    /**
     * The presenter receives a FailureCallback whose onFailure ignores both the code and the
     * message.
     */
    class ServiceHolder: ServicePresenter<FailureCallback>(object : FailureCallback {
        override fun onFailure(code: Int, msg: String?) {
        }
    })

}
