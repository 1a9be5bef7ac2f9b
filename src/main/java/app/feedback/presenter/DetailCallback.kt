/*
 * Delivers a detail JSON object to the view with the id it was requested for; failures are dropped
 * and never reach the view.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class DetailCallback(
    val presenter: InfoViewPresenter,
    val id: String,
) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(o: JSONObject?) {
        presenter.view?.showObjectWithTag(o, id)
    }

    override fun onFailure2(code: Int, message: String) = Unit

}
