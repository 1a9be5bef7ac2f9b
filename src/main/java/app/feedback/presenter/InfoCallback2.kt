/*
 * Passes InfoPresenter2's request outcome to its view: the result, cast to a possibly null
 * JSONObject, goes to onSuccess, and errors go to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class InfoCallback2(private val presenter: InfoPresenter2) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        presenter.view?.onSuccess(`object` as JSONObject?)
    }
}
