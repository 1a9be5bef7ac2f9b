/*
 * Asks the V2 service to clear a red dot for a given TaskResult; success is logged and failures
 * are reported to the position view.
 */
package app.feedback.presenter

import app.main.view.PositionCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.request.ResponseObserver
import app.task.model.TaskResult
import com.zx.core.code.v2.mvp.V2ServiceApi

class RedDotPresenter(view: PositionCallback) : ServicePresenter<PositionCallback>(view) {
    fun clearRedDot(pendingPromptType: TaskResult) {
        // When the service is null, no request is made and neither callback runs.
        val accountService: V2ServiceApi? = service as V2ServiceApi?
        accountService?.let {
            AppUtils.subscribeBitmapAsync(it.clearRedDot(pendingPromptType), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String?) {
                    view?.onFailure(state, message)
                }

                override fun onSuccess2(data: Any?) {
                    // Success only writes a log line; the view is not notified.
                    LogUtils.info(LogUtils.tag, "清除成功")
                }
            })
        }
    }
}
