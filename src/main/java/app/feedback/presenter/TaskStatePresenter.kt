/*
 * Requests the per-state task counts and passes the result, cast to a JSONArray, to the view's
 * onSuccess. A failure code and message go to onFailure instead. Nothing is requested while
 * service is null.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONArray
import app.main.view.JsonArrayCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver

class TaskStatePresenter(view: JsonArrayCallback) : ServicePresenter<JsonArrayCallback>(view) {

    fun loadStateCounts() {
        service?.apply {
            listStateCountTask().subscribeBitmapAsync(object : ResponseObserver<Any>() {
                override fun onFailure2(code: Int, msg: String) {
                    view?.onFailure(code, msg)
                }

                override fun onSuccess2(data: Any) {
                    view?.onSuccess(data as JSONArray)
                }

            })
        }
    }
}
