/*
 * Reports a feedback submission through the submitter's upload presenter view: the response object
 * on success, or the code and message on failure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class FeedbackCallback(
    val presenter: FeedbackSubmitter<*>,
    list: ArrayList<String?>,
) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(o: JSONObject?) {
        presenter.presenter.view?.showObject(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.presenter.view?.onFailure(code, message)
    }

}
