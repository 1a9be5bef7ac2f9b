/*
 * On success, calls the TaskPresenter view's onEmpty; nothing is called while the view is null.
 */
package app.feedback.presenter

import app.request.ResponseObserver

class CompletionCallback(val presenter: TaskPresenter, value: String?) :
    ResponseObserver<Any>() {
    override fun onSuccess2(data: Any) {
        presenter.view?.onEmpty()
    }

    override fun onFailure2(code: Int, msg: String) {

    }
}
