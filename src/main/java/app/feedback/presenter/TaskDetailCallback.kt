/*
 * Hands a successful response, cast to a JSONObject, to the TaskInstallListener's onInstallParams,
 * and failures go to onFailure. Both are skipped when the view is some other type.
 */
package app.feedback.presenter

import app.main.view.TaskInstallListener
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class TaskDetailCallback(val presenter: AccountBindPresenter, taskId: String) :
    ResponseObserver<Any>() {

    override fun onSuccess2(o: Any) {
        (o as JSONObject).apply {
            (presenter.view as? TaskInstallListener)?.onInstallParams(this)
        }
    }

    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? TaskInstallListener)?.onFailure(code, msg)
    }
}
