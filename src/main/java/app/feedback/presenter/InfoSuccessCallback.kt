/*
 * Delivers a JSON payload to the view through its ResultCallback interface, and failures through
 * onFailure.
 */
package app.feedback.presenter

import app.base.net.ResultCallback
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class InfoSuccessCallback(private val presenter: RedDotPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // The view is expected to implement ResultCallback as well; a null payload is still
        // forwarded as null.
        val json = data as JSONObject?
        presenter.view?.let { (it as ResultCallback<JSONObject?>).onSuccess(json) }
    }
}
