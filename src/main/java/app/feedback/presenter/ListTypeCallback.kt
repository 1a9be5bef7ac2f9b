/*
 * Hands a possibly null list to the view's showPage, flagged true only when type is 1; failures
 * reach the view unchanged.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class ListTypeCallback(
    val presenter: BindPresenter,
    val type: Int,
    nextIndex: Int,
) : ResponseObserver<List<SimpleEntity>?>() {

    override fun onSuccess2(o: List<SimpleEntity>?) {
        presenter.view?.showPage(o, type == 1)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
