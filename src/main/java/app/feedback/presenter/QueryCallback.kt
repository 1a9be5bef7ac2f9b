/*
 * On success, calls showEmpty on the auto-reply view and discards the payload; failures pass
 * through to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class QueryCallback(private val presenter: AutoReplyPresenter, extra1: String?, extra2: String?, extra3: String?) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        presenter.view?.showEmpty()
    }
}
