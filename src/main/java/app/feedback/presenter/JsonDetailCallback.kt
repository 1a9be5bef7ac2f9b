/*
 * Shows a DetailPresenter2 response as a JSONObject through showObject2, or forwards the failure
 * code and message to onFailure.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class JsonDetailCallback(val presenter: DetailPresenter2) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.showObject2(data as JSONObject)
    }
}
