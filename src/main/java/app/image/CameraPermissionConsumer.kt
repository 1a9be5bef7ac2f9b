/*
 * Receives the camera-permission result from an RxJava stream. When permission is granted it
 * starts certification for certifyId, and otherwise it shows an error toast.
 */
package app.image

import android.app.Activity
import app.net.core.AppUtils
import common.util.UrlBuilder
import io.reactivex.functions.Consumer

class CameraPermissionConsumer<T> internal constructor(
    private val activity: Activity?,
    val certifyId: String
) : Consumer<T> {
    override fun accept(aBoolean: T) {
        // The element is cast to Boolean, so this consumer only works on streams that emit Boolean
        // values.
        if (aBoolean as Boolean) {
            // do CERTIFY
            UrlBuilder.startCertify(
                activity,
                certifyId,
                CertifyListener(this)
            )
        } else AppUtils.showErrorToastBottom("没有获取到相机权限！无法进行认证！")
    }
}
