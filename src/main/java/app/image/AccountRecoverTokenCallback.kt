/*
 * Handles the reply to the account-recovery token request on the CHUANG_LAN route. A token read
 * from the JSON reply is stored on RealNameAuthManager and passed on to the camera-permission
 * step. A failed request, a missing reply or a missing token reports FAIL through resultCallback
 * with a null token.
 */
package app.image

import app.image.RealNameAuthManager.AuthResult
import app.image.RealNameAuthManager.resultCallback
import app.model.enums.VerifyType
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

// Account recover token callback
class AccountRecoverTokenCallback: ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, msg: String?) {
        resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, msg)
    }

    override fun onSuccess2(data: Any?) {
        val data = data as JSONObject?
        data?.also {
            val token = it.getString("token")
            // authToken is assigned before the null check, so a reply without "token" overwrites
            // any earlier token with null.
            RealNameAuthManager.authToken = token
            token?.also {
                RealNameAuthManager.requestCameraPermission(RealNameAuthManager, it)
            } ?: resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, "onResult token == null")

        } ?: run {
            resultCallback(AuthResult.FAIL, VerifyType.CHUANG_LAN, null, "onResult data == null")
        }
    }
}
