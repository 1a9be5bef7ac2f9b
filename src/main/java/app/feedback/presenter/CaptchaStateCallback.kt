/*
 * Takes the "state" string from a successful JSON response and passes it to the FileUploadView's
 * showPath, while failures go to onFailure. A response that is not a JSONObject throws on the
 * cast.
 */
package app.feedback.presenter

import app.main.view.FileUploadView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class CaptchaStateCallback(
    val presenter: ChangePhonePresenter,
    phone: String,
    icode: String,
    ucode: String
) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? FileUploadView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (o as JSONObject?)?.run {
            (presenter.view as? FileUploadView)?.showPath(getString("state"))
        }
    }

}
