/*
 * Forwards a StatePresenter request's failure to onFailure. For a non-null JSONObject result, it
 * passes the state field to showPath; a null result shows nothing.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class StateCallback(private val presenter: StatePresenter, oaId: String?, taskId: String?, asset: String?) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        val jsonObject = `object` as JSONObject?
        if (jsonObject != null) {
            presenter.view?.showPath(jsonObject.getString("state"))
        }
    }
}
