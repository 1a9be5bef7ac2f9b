/*
 * Forwards a string result or a failure to the presenter's view.
 */
package app.mvp.service

import app.request.ResponseObserver

class ServiceUrlCallback(private val presenter: CustomerServicePresenter, requestType: Int) : ResponseObserver<Any?>() {
    override fun onSuccess2(result: Any?) {
        // Null becomes an empty string, and a non-String result makes the cast throw.
        presenter.view?.onSuccess(result as String? ?: "")
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
