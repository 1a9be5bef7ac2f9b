/*
 * Handles a token reply that arrives as a plain string on the CHUANG_LAN route. A non-null token
 * is stored in authToken and passed to requestCameraPermission, while a null reply or a failure
 * reports FAIL with no token.
 */
package app.image

import app.image.RealNameAuthManager.AuthResult
import app.image.RealNameAuthManager.resultCallback
import app.model.enums.VerifyType
import app.request.ResponseObserver

// String token callback
class StringTokenCallback: ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, msg: String?) {
        resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, msg)
    }

    override fun onSuccess2(data: Any?) {
        // A reply of any other type throws ClassCastException instead of reporting FAIL.
        val token = data as String?
        token?.also {
            RealNameAuthManager.authToken = it
            RealNameAuthManager.requestCameraPermission(RealNameAuthManager, it)
        } ?: run {
            resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, "onResult data == null")
        }
    }
}
