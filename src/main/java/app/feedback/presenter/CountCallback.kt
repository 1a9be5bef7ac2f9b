/*
 * Reads a count from a JSON response and gives it to the view as a position.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class CountCallback(private val presenter: RedDotPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        val json: JSONObject? = data as JSONObject?
        json?.let {
            // getIntValue yields 0 when the count key is missing or null.
            val count = it.getIntValue("count")
            presenter.view?.showPosition(count)
        }
    }
}
