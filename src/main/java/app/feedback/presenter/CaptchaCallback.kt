/*
 * Reports the outcome of a ChangePhonePresenter request to a FileUploadView: failures pass through
 * with their code and message, and success calls onUploadDone.
 */
package app.feedback.presenter

import app.main.view.FileUploadView
import app.request.ResponseObserver

class CaptchaCallback(val presenter: ChangePhonePresenter, phone: String, style: String, code: String) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? FileUploadView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (presenter.view as? FileUploadView)?.onUploadDone()
    }
}
