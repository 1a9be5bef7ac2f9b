/*
 * Shows the loaded task detail JSON, which may be null, on the TaskDetailPresenter's view, or
 * forwards the failure code and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class TaskDetailCallback2(val presenter: TaskDetailPresenter): ResponseObserver<JSONObject>() {
    override fun onSuccess2(result: JSONObject?) {
        presenter.view?.showDetail(result)
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
