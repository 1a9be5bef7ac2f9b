/*
 * Finishes the ALI_PAY_CERTIFY flow in a fixed order: first the caller's lambda gets true or
 * false, then the stored activity is brought back to the front, and last OK or FAIL is reported
 * through resultCallback. The report carries the authToken stored earlier by the sign step.
 */
package app.image

import app.image.RealNameAuthManager.AuthResult
import app.model.enums.VerifyType
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

// Alipay certification result callback
class AliPayCertifyCallback(
    private val callback: (success: Boolean) -> Unit,
): ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, msg: String?) {
        callback(false)
        RealNameAuthManager.returnToActivity()
        RealNameAuthManager.resultCallback(AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, RealNameAuthManager.authToken, msg)
    }

    override fun onSuccess2(data: Any?) {
        val data = data as JSONObject?
        callback(true)
        RealNameAuthManager.returnToActivity()
        RealNameAuthManager.resultCallback(AuthResult.OK, VerifyType.ALI_PAY_CERTIFY, RealNameAuthManager.authToken, "认证成功")
    }
}
