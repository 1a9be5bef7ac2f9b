/*
 * Obtains the device OAID through MdidSdkHelper and delivers it to the single callback held in
 * resultCallback. fetchOaid answers from cachedOaid when it can; otherwise it installs the
 * certificate once, tracked by certReady2, and calls initSdk. SDK results arrive in onSupport,
 * which posts a SupplierRunnable to the main handler. That runnable checks support and limits, may
 * show a permission dialog and restart fetchOaid after a grant, and caches a usable OAID. Every
 * path reports through the shared resultCallback, so a later fetchOaid call redirects any pending
 * result to its own callback.
 */
package app.oaid

import android.app.Application
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import app.dialog.CommonDialog
import app.net.callback.ResultCallback
import app.net.core.AppGlobal
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.resource.ids.ViewIds
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl

object OaidManager : IIdentifierListener {
    // 应用上下文
    lateinit var context: Application
    // SDK 是否启用
    var enabled = true
    // 证书是否已准备好
    var certReady2 = false
    // 缓存的 OAID
    var cachedOaid: String? = null
    // 调用方回调，供 IIdentifierListener.onSupport 内部使用
    var resultCallback: (String?, Boolean) -> Unit = DefaultResultCallback

    /**
     * Stores the callback first, so even a cache hit replaces resultCallback; any exception thrown
     * synchronously by initSdk or cert loading is logged and reported as (null, false).
     */
    fun fetchOaid(result: (String?, Boolean) -> Unit) {
        resultCallback = result
        // cachedOaid 命中：直接返回
        cachedOaid?.let { result(it, true); return }
        try {
            if (!enabled) {
                result(null, false)
                return
            }
            // certReady2 becomes true only after InitCert succeeds, so after a failed install the
            // next call loads the certificate again.
            if (certReady2) {
                // 证书就绪 -> 直接初始化 SDK
                initSdk()
                return
            }
            // 证书未就绪 -> 先加载证书，再初始化 SDK
            CertLoader(context).loadCert(false, CertInitCallback)
        } catch (e: Exception) {
            LogUtils.logThrowable(LogUtils.tag, e)
            result(null, false)
        }
    }

    /**
     * No-op placeholder so resultCallback has a value before the first fetchOaid.
     */
    object DefaultResultCallback : (String?, Boolean) -> Unit {
        override fun invoke(p1: String?, p2: Boolean) {
        }

    }

    object CertInitCallback : ResultCallback<String> {
        override fun onResult(certData: String) {
            // initSdk runs even when InitCert fails, so a cert failure surfaces as an InitSdk
            // return code instead of stopping here.
            certReady2 = MdidSdkHelper.InitCert(context, certData)
            if (!certReady2) {
                Log.w("DemoHelper", "getOAID: cert init failed")
            }
            initSdk()
        }
    }

    fun initSdk() {
        MdidSdkHelper.setGlobalTimeout(5000L)
        // Passes this object as the IIdentifierListener, so asynchronous results arrive in
        // onSupport.
        val ret = MdidSdkHelper.InitSdk(context, false, true, false, false, this)
        // Error codes hand this freshly constructed IdSupplierImpl to onSupport, so the caller
        // still gets an answer, decided by that object's flags in SupplierRunnable.
        val supplier = IdSupplierImpl()
        when (ret) {
            1008616 -> {
                Log.w("V2OAIDManager", "cert not init or check not pass")
                onSupport(supplier)
            }
            1008612 -> {
                Log.w("V2OAIDManager", "device not supported")
                onSupport(supplier)
            }
            1008613 -> {
                Log.w("V2OAIDManager", "failed to load config file")
                onSupport(supplier)
            }
            1008611 -> {
                Log.w("V2OAIDManager", "manufacturer not supported")
                onSupport(supplier)
            }
            1008614 -> {
                // For the codes logged as delayed or ok, and for unknown codes, nothing is posted
                // here; the caller hears back only if the SDK calls onSupport on this listener.
                Log.i("V2OAIDManager", "result delay (async)")
            }
            1008615 -> {
                Log.w("V2OAIDManager", "sdk call error")
                onSupport(supplier)
            }
            1008610 -> {
                Log.i("V2OAIDManager", "result ok (sync)")
            }
            else -> {
                Log.w("V2OAIDManager", "getDeviceIds: unknown code: $ret")
            }
        }
    }

    override fun onSupport(supplier: IdSupplier?) {
        // Posts to AppGlobal's mainHandler, so supplier handling, callbacks and the dialog run on
        // that handler's thread rather than the SDK's calling thread.
        AppGlobal.getInstance().mainHandler.post(SupplierRunnable(supplier))
    }

    /**
     * Turns a supplier into one outcome: null or unsupported gives (null, false); limited without
     * a permission request gives (null, true); limited with one shows a dialog and defers the
     * result; otherwise the OAID is reported with true.
     */
    private class SupplierRunnable(val supplier: IdSupplier?) : Runnable {
        override fun run() {
            if (supplier == null) {
                Log.w("V2OAIDManager", "onSupport: supplier is null")
                resultCallback.invoke(null, false)
                return
            }
            if (!supplier.isSupported) {
                LogUtils.info(LogUtils.tag, "oaid isSupported:false")
                resultCallback.invoke(null, false)
                return
            }
            // 处理是否必须先获取oaid权限
            if (supplier.isLimited) {
                if (supplier.isSupportRequestOAIDPermission) {
                    val message = AppUtils.applyForegroundColorToKeywords(
                        "尊敬的用户，我们将申请获取您设备的OAID权限，如您拒绝，部分功能可能无法正常使用，届时您可在手机设置中自行开启该权限。",
                        Color.parseColor("#F55881"), "OAID权限申请"
                    )
                    CommonDialog(AppUtils.currentActivity()).apply {
                        textSize = 16f
                        buildMessageView()
                        setCancelText("拒绝")
                        setSubmitText("同意")
                        this.message = message
                        buildMessageView()
                        findViewById<TextView?>(ViewIds.title_tv)?.setText("提示")
                        // No result is sent until the user answers; the click reaches
                        // PermissionRequestAction through PermissionDialogListener.
                        setOnClickListener(PermissionDialogListener(PermissionRequestAction))
                    }.show()
                } else {
                    LogUtils.info("V2OAIDManager", "oaid获取受限")
                    resultCallback.invoke(null, true)
                }
                return
            }

            val oaid = supplier.oaid
            // 去掉 0 和 - 后为空则视为无效 oaid，不缓存
            val result = oaid.replace(Regex("0"), "").replace(Regex("-"), "")
            if (result != "") cachedOaid = oaid
            LogUtils.info("V2OAIDManager", "oaid========>$oaid")
            resultCallback.invoke(oaid, true)
        }

        /**
         * Agreement asks the SDK for the OAID permission from the current activity; refusal
         * reports (null, true).
         */
        object PermissionRequestAction : (Boolean) -> Unit {
            override fun invoke(result: Boolean) {
                if (result) {
                    MdidSdkHelper.requestOAIDPermission(AppUtils.currentActivity(), OaidPermissionListener())
                } else {
                    LogUtils.info("V2OAIDManager", "用户拒绝授权")
                    resultCallback.invoke(null, true)
                }
            }

            class OaidPermissionListener : IPermissionCallbackListener {
                override fun onGranted(permissions: Array<String?>?) {
                    // Restarts the full fetchOaid flow with the current callback, so the SDK is
                    // queried again now that permission is granted.
                    fetchOaid(resultCallback)
                }

                override fun onDenied(permissions: MutableList<String?>?) {
                    resultCallback.invoke(null, true)
                    AppUtils.showDarkToastBottom("OAID未授权！")
                }

                override fun onAskAgain(permissions: MutableList<String?>?) {

                }

            }
        }
    }
}
