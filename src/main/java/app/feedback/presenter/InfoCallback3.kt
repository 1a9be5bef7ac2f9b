/*
 * Passes a DiscountPresenter's response to its JsonEchoView. A non-null JSONObject goes to
 * showObject, null data makes no call, and failures go to onFailure.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.main.view.JsonEchoView
import app.request.ResponseObserver

class InfoCallback3(val presenter: DiscountPresenter<JsonEchoView>) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        (data as JSONObject?)?.let {
            presenter.view?.showObject(it)
        }
    }
}
