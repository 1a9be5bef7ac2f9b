/*
 * Passes a request's outcome to the presenter's view: failures forward their code and message,
 * while success only hides loading.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class ResetCallback(private val presenter: HomePresenter, oaId: String?) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        // Nothing is reported when presenter.view is null.
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        presenter.view?.hideLoading()
    }
}
