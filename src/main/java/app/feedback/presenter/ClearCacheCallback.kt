/*
 * Sends clear-cache failures to InfoPresenter2's view; on success it only writes a log line and
 * leaves the view unchanged.
 */
package app.feedback.presenter

import app.net.core.LogUtils
import app.request.ResponseObserver
import app.task.model.TaskResult

class ClearCacheCallback(private val presenter: InfoPresenter2, data: TaskResult?) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        LogUtils.info(LogUtils.tag, "清除成功")
    }
}
