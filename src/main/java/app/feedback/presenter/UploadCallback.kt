/*
 * Forwards an upload response to the view of the submitter's presenter, and only if that view
 * implements StringResultListener.
 */
package app.feedback.presenter

import app.main.view.StringResultListener
import app.request.ResponseObserver

class UploadCallback(val submitter: TaskViolationSubmitter<*>, images: ArrayList<String>) : ResponseObserver<Any>() {
    /**
     * If the view is not a StringResultListener, the failure is dropped without notice.
     */
    override fun onFailure2(code: Int, msg: String) {
        (submitter.presenter.view as? StringResultListener)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (submitter.presenter.view as? StringResultListener)?.onTimeout()
    }
}
