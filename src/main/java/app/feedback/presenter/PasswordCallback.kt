/*
 * Finishes the flow on the feedback presenter's view whenever the call succeeds, whatever Boolean
 * comes back, or reports the failure.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class PasswordCallback(
    val presenter: FeedbackPresenter,
    phone: String,
    password: String,
    smsCode: String,
) : ResponseObserver<Boolean?>() {

    override fun onSuccess2(o: Boolean?) {
        presenter.view?.onFinish()
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
