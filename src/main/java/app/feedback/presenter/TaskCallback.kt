/*
 * Shows a TaskPresenter response as a Task through showTask when it is non-null, and forwards
 * failures to onFailure.
 */
package app.feedback.presenter

import com.zx.core.code.entity.Task
import app.request.ResponseObserver

class TaskCallback(val presenter: TaskPresenter, value: String?) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        (data as Task?)?.apply {
            presenter.view?.showTask(this)
        }
    }
}
