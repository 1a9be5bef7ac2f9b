package app.feedback.presenter

import app.request.ResponseObserver

/** The violation appeal's answer (task/freeze/complaint): done closes the dialog and reloads the task, an error is shown. */
class TaskViolationObserver(private val submitter: TaskViolationSubmitter<*>, images: ArrayList<String>) : ResponseObserver<Any?>() {
    override fun onSuccess2(data: Any?) {
        submitter.presenter.view?.onTimeout()
    }

    override fun onFailure2(code: Int, message: String?) {
        submitter.presenter.view?.onFailure(code, message)
    }
}
