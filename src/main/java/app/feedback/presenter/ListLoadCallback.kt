/*
 * On success, casts the response to a nullable JSONObject list and passes it to the
 * SubscriptionPresenter view's showList.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class ListLoadCallback(val presenter: SubscriptionPresenter) :
    ResponseObserver<Any>() {
    override fun onSuccess2(data: Any) {
        presenter.view?.showList(data as List<JSONObject>?)
    }

    override fun onFailure2(code: Int, msg: String) {

    }
}
