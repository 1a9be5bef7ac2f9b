package app.image

import app.model.enums.VerifyType
import app.request.ResponseObserver

/** The Alipay certification's result page asked the server for the certify record: reports the outcome to the waiting caller. */
class CertifyInfoObserver(private val onResult: (Boolean) -> Unit) : ResponseObserver<Any?>() {
    override fun onSuccess2(data: Any?) {
        RealNameAuthManager.resultCallback.invoke(RealNameAuthManager.AuthResult.OK, VerifyType.ALI_PAY_CERTIFY, RealNameAuthManager.authToken, "认证成功")
        onResult(true)
    }

    override fun onFailure2(code: Int, message: String?) {
        RealNameAuthManager.resultCallback.invoke(RealNameAuthManager.AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, RealNameAuthManager.authToken, message)
        onResult(false)
    }
}
