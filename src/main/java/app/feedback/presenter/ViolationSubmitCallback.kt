/*
 * Reports the violation feedback reply to the view of the submitter's presenter: success hides the
 * loading indicator, and failure forwards the code and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class ViolationSubmitCallback<T>(private val presenter: ViolationFeedbackSubmitter<T>, images:List<String>): ResponseObserver<Any>() {
    override fun onSuccess2(result: Any?) {
        presenter.presenter.view?.hideLoading()
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.presenter.view?.onFailure(code, msg)
    }
}
