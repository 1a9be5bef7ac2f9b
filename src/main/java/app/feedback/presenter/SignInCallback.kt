/*
 * Relays a reply to the presenter's view, cast to SignInView. Failures pass code and message to
 * onFailure, and any success calls showEmpty whatever its data.
 */
package app.feedback.presenter

import app.main.view.SignInView
import app.request.ResponseObserver

class SignInCallback(val presenter: AutoReplyPresenter, types: String) : ResponseObserver<Any?>() {
    public override fun onFailure2(
        errorCode: Int, errorMessage: String
    ) {
        presenter.view?.let { v ->
            (v as SignInView).onFailure(errorCode, errorMessage)
        }
    }

    public override fun onSuccess2(data: Any?) {
        presenter.view?.let { v ->
            (v as SignInView).showEmpty()
        }
    }
}
