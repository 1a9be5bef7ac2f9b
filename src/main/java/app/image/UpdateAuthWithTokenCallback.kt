/*
 * Maps the token-only update-auth reply onto the caller's (success, message) lambda, passing the
 * server message on failure. The identity arguments are ignored.
 */
package app.image

import app.model.enums.AuthType
import app.request.ResponseObserver

// Update auth with token callback
class UpdateAuthWithTokenCallback(
    authType: AuthType,
    authToken: String,
    realName: String?,
    identityNum: String,
    private val callback: (success: Boolean, message: String?) -> Unit,
): ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String?) {
        callback(false, msg)
    }

    override fun onSuccess2(data: Any) {
        callback(true, "认证完成")
    }
}
