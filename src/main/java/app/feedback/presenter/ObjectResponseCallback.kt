/*
 * On success, shows the response as a JSONObject through the SubscriptionPresenter view's
 * showObject; null data makes no call.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class ObjectResponseCallback(val presenter: SubscriptionPresenter, extra: Int) :
    ResponseObserver<Any>() {
    override fun onSuccess2(data: Any) {
        (data as JSONObject?)?.apply {
            presenter.view?.showObject(this)
        }
    }

    override fun onFailure2(code: Int, msg: String) {

    }
}
