/*
 * Calls onEmpty on the notice view on success and ignores the payload; failures go to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class PromptCallback(private val presenter: TaskNoticePresenter, code: String?) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        presenter.view?.onEmpty()
    }
}
