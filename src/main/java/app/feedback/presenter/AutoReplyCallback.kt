/*
 * Relays the result of an auto-reply request to the presenter's view, but only when that view is a
 * SignInView; otherwise both outcomes are dropped.
 */
package app.feedback.presenter

import app.main.view.SignInView
import app.request.ResponseObserver

class AutoReplyCallback(val presenter: AutoReplyPresenter, taskId: String, reply: String, images: String) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? SignInView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (presenter.view as? SignInView)?.onRetry()
    }

}
