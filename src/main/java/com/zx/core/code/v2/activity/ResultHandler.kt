/*
 * Handles the outcome of a real-name verification step for V2ChangeWxBindActivity. On OK it calls
 * RealNameAuthManager.startRealNameAuth with AuthType.RE_BIND_WX, the transaction number and
 * identity fields read from the activity, and a BindResultCallback that wraps this handler. On
 * CANCEL or FAIL it closes the activity's loading dialog and shows a toast; the FAIL toast carries
 * msg.
 */
package com.zx.core.code.v2.activity

import app.net.core.AppUtils
import app.model.enums.AuthType
import app.model.enums.VerifyType
import app.image.RealNameAuthManager

class ResultHandler(val activity: V2ChangeWxBindActivity) :
    (RealNameAuthManager.AuthResult, VerifyType, String?, String?) -> Unit {
    override fun invoke(resultType: RealNameAuthManager.AuthResult, authType: VerifyType, trxNo: String?, msg: String?) {
        when (resultType) {
            RealNameAuthManager.AuthResult.OK -> {
                val instance = RealNameAuthManager
                val type = AuthType.RE_BIND_WX
                val country = activity.name
                val number = activity.idcard
                val code = activity.selectedCardType.getString("code")
                val countryCode = activity.selectedCardType.getString("countryCode")
                // The card type's own countryCode wins. Only when it is null is the selected
                // country's countryCode used, and if both are missing, null is passed.
                val cardType = countryCode ?: activity.selectedCountry?.getString("countryCode")
                val reason: String? = null
                val callback = BindResultCallback(this)
                // On OK, trxNo is asserted non-null, so a null trxNo throws NullPointerException
                // before the auth call.
                instance.startRealNameAuth(trxNo!!, type, authType, country, number, code, cardType, reason, callback)
            }
            RealNameAuthManager.AuthResult.CANCEL -> {
                activity.loadingDialog?.cancel()
                AppUtils.showInfoToastBottom("已取消。")
            }
            RealNameAuthManager.AuthResult.FAIL -> {
                activity.loadingDialog?.cancel()
                AppUtils.showInfoToastBottom(msg)
            }
        }
    }
}
