/*
 * Turns each certification outcome into one RealNameAuthManager.resultCallback call tagged
 * VerifyType.CHUANG_LAN and the consumer's certifyId. It calls returnToActivity first, so control
 * comes back to the app before the result is delivered.
 */
package app.image

import app.certify.CertifyCallback
import app.model.enums.VerifyType

class CertifyListener internal constructor(private val consumer: CameraPermissionConsumer<*>) : CertifyCallback {
    override fun onFailure(msg: String) {
        RealNameAuthManager.instance.returnToActivity()
        RealNameAuthManager.resultCallback.invoke(
            RealNameAuthManager.AuthResult.FAIL,
            VerifyType.CHUANG_LAN,
            consumer.certifyId,
            msg
        )
    }

    /**
     * A cancel reports a fixed "certification cancelled" text and not the msg passed in.
     */
    override fun onCancel(msg: String) {
        RealNameAuthManager.instance.returnToActivity()
        RealNameAuthManager.resultCallback.invoke(
            RealNameAuthManager.AuthResult.CANCEL,
            VerifyType.CHUANG_LAN,
            consumer.certifyId,
            "认证已取消"
        )
    }

    /**
     * Success also sends a fixed message, so callers can only tell outcomes apart by the
     * AuthResult value.
     */
    override fun onSuccess() {
        RealNameAuthManager.instance.returnToActivity()
        RealNameAuthManager.resultCallback.invoke(
            RealNameAuthManager.AuthResult.OK,
            VerifyType.CHUANG_LAN,
            consumer.certifyId,
            "认证成功"
        )
    }
}
