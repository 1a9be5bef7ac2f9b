/*
 * Ends a FeedbackPresenter2 report request: success only hides the loading indicator, while
 * failure forwards the code and message to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import java.util.ArrayList

class ReportCallback(private val parent: FeedbackPresenter2, urls: ArrayList<*>?) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        parent.view?.onFailure(code, message)
    }

    override fun onSuccess2(o: Any?) {
        parent.view?.hideLoading()
    }
}
