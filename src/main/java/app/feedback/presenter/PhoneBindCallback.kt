/*
 * On success passes the bound phone number to the view's showError; failures report their code and
 * message.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class PhoneBindCallback(
    val presenter: BindPresenter,
    val phone: String,
) : ResponseObserver<Any?>() {

    override fun onSuccess2(o: Any?) {
        presenter.view?.showError(phone)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
