/*
 * Hands a single JSON object response to the task view, or reports the failure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class JsonItemCallback(private val presenter: TaskPresenter2) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // A null payload is passed on as null.
        presenter.view?.showObject(data as JSONObject?)
    }
}
