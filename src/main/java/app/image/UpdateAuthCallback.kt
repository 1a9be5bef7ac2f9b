/*
 * Maps an update-auth reply onto the caller's (success, message) lambda: a failure passes on the
 * server message, a success a fixed message. The identity arguments are not kept.
 */
package app.image

import app.model.enums.AuthType
import app.request.ResponseObserver

// Update auth callback
class UpdateAuthCallback(
    authType: AuthType,
    authToken: String,
    realName: String?,
    identityNum: String,
    idCardTypeCode: String?,
    countryCode: String?,
    private val callback: (success: Boolean, message: String?) -> Unit,
): ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String?) {
        callback(false, msg)
    }

    override fun onSuccess2(data: Any) {
        callback(true, "认证完成")
    }
}
