/*
 * On success shows the stored text and ignores the response body; on failure reports the code and
 * message to the intention view.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class NoticeCallback(
    val presenter: IntentionPresenter,
    val text: String,
) : ResponseObserver<Any?>() {

    override fun onSuccess2(o: Any?) {
        presenter.view?.showMessage(text)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
