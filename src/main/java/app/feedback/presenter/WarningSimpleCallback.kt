/*
 * On success, calls onEmpty on the task view and ignores the payload; failures go to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class WarningSimpleCallback(private val presenter: TaskSimplePresenter, draw: String?, i: Int) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        presenter.view?.onEmpty()
    }
}
