/*
 * Completes an appeal submission: on success the response body is discarded and the view gets
 * showObject(null); on failure it gets the code and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class FeedbackCallbackPlea(
    val submitter: FeedbackPleaSubmitter<*>,
    list: ArrayList<String?>,
) : ResponseObserver<Any?>() {

    override fun onSuccess2(o: Any?) {
        submitter.presenter.view?.showObject(null)
    }

    override fun onFailure2(code: Int, message: String) {
        submitter.presenter.view?.onFailure(code, message)
    }

}
