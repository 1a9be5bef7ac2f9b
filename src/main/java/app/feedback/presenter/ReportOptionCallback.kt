/*
 * Passes a successful response to the JsonListView's showItems, expecting an ArrayList of JSON
 * objects, and failures go to onFailure. A response of any other collection type throws on the
 * cast.
 */
package app.feedback.presenter

import app.main.view.JsonListView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class ReportOptionCallback(val presenter: ReportPresenter, type: String) :
    ResponseObserver<Any>() {

    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? JsonListView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (o as ArrayList<JSONObject>).apply {
            (presenter.view as? JsonListView)?.showItems(this)
        }
    }
}
