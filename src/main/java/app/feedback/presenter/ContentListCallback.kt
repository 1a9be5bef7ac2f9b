/*
 * Forwards a content-list response to the presenter's view and passes failures through unchanged.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class ContentListCallback(private val presenter: ContentPresenter, code: String?) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // A null payload shows nothing; otherwise it is cast to a list of JSON objects.
        data?.let {
            presenter.view?.showList(it as List<JSONObject>)
        }
    }
}
