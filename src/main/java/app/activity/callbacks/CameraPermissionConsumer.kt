/*
 * Shows an error toast when the emitted permission result is false; a true result is ignored.
 */
package app.activity.callbacks

import app.net.core.AppUtils
import io.reactivex.functions.Consumer

object CameraPermissionConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        if (!(t as Boolean)) {
            AppUtils.showErrorToastBottom("没有获取到相机权限！无法进行认证！")
        }
    }
}
