/*
 * Shows a successful response as a list of JSON objects in the BankCardPresenter's SubjectView and
 * forwards failures. The cast does not check element types.
 */
package app.feedback.presenter

import app.main.view.SubjectView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class OrderListCallback(val presenter: BankCardPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? SubjectView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (o as List<JSONObject>?)?.apply {
            (presenter.view as? SubjectView)?.showList(this)
        }
    }

}
