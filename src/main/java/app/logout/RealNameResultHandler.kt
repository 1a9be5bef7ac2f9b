package app.logout

import android.widget.TextView
import app.dialog.CommonDialog
import app.helper.AppHelper
import app.helper.KeyValue
import app.image.RealNameAuthManager
import app.main.view.JsonPayloadView
import app.model.enums.AuthType
import app.model.enums.BindMode
import app.model.enums.VerifyType
import app.net.core.showLightLongToastCenter
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.V2SeniorRealNameActivity
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class RealNameResultHandler(
    private val activity: V2SeniorRealNameActivity
) : JsonPayloadView {
    override fun showPayload(obj: JSONObject?) {
        activity.loadingDialog?.cancel()
        obj?.also { json ->
            if (!json.getBooleanValue("permitUse")) {
                activity.loadingDialog?.cancel()
                activity.tipDialog.setCancelText("")
                activity.tipDialog.setSubmitText("")
                activity.tipDialog.message =
                    "身份信息已被其他账号绑定（该账号存在违规操作，已被封禁），请绑定其他实名信息，禁止再出现违规操作，否则将封号处理，感谢您的配合。"
                activity.tipDialog.buildMessageView()
                activity.tipDialog.show()
                return
            }
            if (json.getBooleanValue("exist")) {
                val dialog = CommonDialog(activity)
                dialog.findViewById<TextView?>(ViewIds.title_tv)?.text = "认证失败"
                dialog.setSubmitText("去绑定")
                dialog.message =
                    "该身份信息已被其他账号绑定，若您确认继续绑定此身份信息，之前的账号将自动解绑，是否继续绑定？"
                dialog.buildMessageView()
                dialog.setOnClickListener { dialog1, i ->
                    if (i == 2) {
                        val params = HashMap<String?, String?>()
                        params["token"] = App.f
                        params["earnMoney"] = App.e?.earnMoney
                        AppHelper.openH5Page(
                            activity.activity,
                            "pages/changeAuth/changeAuth",
                            params
                        )
                    }
                    dialog1.cancel()
                }
                dialog.show()
                return
            }
            activity.loadingDialog?.show()
            RealNameAuthManager.start(
                activity, BindMode.BINDING.name, activity.selectedCardType.getString("code") != null,
                JSONObject().apply {
                    set("realName", activity.realName)
                }) { resultType: RealNameAuthManager.AuthResult, faceAuthType: VerifyType, token: String?, message: String? ->
                // 0: face check passed, 1: cancelled, 2: failed
                when (resultType.ordinal) {
                    0 ->
                        RealNameAuthManager.startRealNameAuth(
                            token!!,
                            AuthType.AUTH,
                            faceAuthType,
                            activity.realName,
                            activity.idCardNumber,
                            activity.selectedCardType.getString("code"),
                            activity.selectedCardType.getString("countryCode")
                                ?: activity.selectedCountry?.getString("countryCode"),
                            null
                        ) { b, s ->
                            activity.loadingDialog?.cancel()
                            if (b) {
                                activity.showInfoToastBottom("认证成功")
                                EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
                            } else {
                                activity.showInfoToastBottom(s)
                            }
                        }

                    1 -> {
                        activity.showInfoToastBottom("已取消。")
                        activity.loadingDialog?.cancel()
                    }

                    2 -> {
                        activity.showInfoToastBottom(message)
                        activity.loadingDialog?.cancel()
                    }
                }
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        activity.loadingDialog?.cancel()
        msg?.also {
            showLightLongToastCenter(it)
        }
    }
}
