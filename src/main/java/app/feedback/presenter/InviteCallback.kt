/*
 * Reports a successful invite request as onNoParams on the InvitePresenter's view, and a failure
 * as onFailure with its code.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class InviteCallback(private val presenter: InvitePresenter, id:Int) : ResponseObserver<Any>() {
    override fun onSuccess2(result: Any?) {
        presenter.view?.onNoParams()
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
