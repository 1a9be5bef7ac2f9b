/*
 * Shows a string response as a message on the action presenter's view, or reports the failure.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class StringCallback(val presenter: ActionPresenter) : ResponseObserver<String?>() {

    override fun onSuccess2(o: String?) {
        presenter.view?.showMessage(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
