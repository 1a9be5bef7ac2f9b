/*
 * Passes the order detail JSON, which may be null, to the OrderDetailPresenter's view, or sends
 * the failure code and message to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class OrderDetailCallback(private val presenter: OrderDetailPresenter) : ResponseObserver<JSONObject>() {
    override fun onSuccess2(result: JSONObject?) {
        presenter.view?.showObject(result)
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
