/*
 * Shows a failed request on the presenter's view as status 3, and hides loading on success.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class AgentRankCallback(private val presenter: RankPresenter2<*, *>, type: Int) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String) {
        presenter.view?.showStatus(3, state, message)
    }

    override fun onSuccess2(data: Any?) {
        presenter.view?.hideLoading()
    }
}
