/*
 * Delivers the JSON object from a successful DialogPresenter request to the JsonResultView's
 * showResult, and failures go to onFailure. A response that is not a JSONObject throws on the
 * cast.
 */
package app.feedback.presenter

import app.main.view.JsonResultView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class InfoCallback(val presenter: DialogPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? JsonResultView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (o as JSONObject).apply {
            (presenter.view as? JsonResultView)?.showResult(this)
        }
    }

}
