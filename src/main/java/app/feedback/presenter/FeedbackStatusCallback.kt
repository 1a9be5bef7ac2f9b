/*
 * Reads the "alreadyFeedback" flag from a response and sets the ActionFlagView's enabled state
 * from it. A missing or false flag gives false, and failures go to onFailure.
 */
package app.feedback.presenter

import app.main.view.ActionFlagView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class FeedbackStatusCallback(val presenter: ClashPresenter, taskId: String) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? ActionFlagView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        val json = (o as JSONObject?)
        (presenter.view as? ActionFlagView)?.setEnabled(json?.getBoolean("alreadyFeedback") == true)
    }

}
