/*
 * Delivers a successful response, cast to TaskDetails, to a TaskInstallListener's onTaskDetails.
 */
package app.feedback.presenter

import app.main.view.TaskInstallListener
import app.request.ResponseObserver
import com.zx.core.code.entity.TaskDetails

class TaskDetailsCallback(val presenter: AccountBindPresenter, taskId: String) :
    ResponseObserver<Any>() {

    override fun onSuccess2(o: Any) {
        (o as TaskDetails).apply {
            (presenter.view as? TaskInstallListener)?.onTaskDetails(this)
        }
    }

    override fun onFailure2(code: Int, msg: String) {
        // Unlike onSuccess2, this reaches the view without checking that it is a
        // TaskInstallListener.
        presenter.view.onFailure(code, msg)
    }

}
