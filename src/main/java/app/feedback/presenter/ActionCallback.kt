/*
 * Forwards a TaskListPresenter response to its view: the failure message goes to showError, and
 * success calls onEmpty.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class ActionCallback(val presenter: TaskListPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.showError(msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.onEmpty()
    }
}
