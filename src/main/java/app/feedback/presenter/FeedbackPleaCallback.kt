/*
 * Takes the feedback plea entries and a permission flag from a JSON response and passes them to
 * the notice view.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class FeedbackPleaCallback(private val presenter: TaskNoticePresenter, code: String?) : ResponseObserver<Any>() {
    // Failures are intentionally ignored here.
    override fun onFailure2(state: Int, message: String) {
    }

    override fun onSuccess2(data: Any?) {
        data?.let {
            val json = data as JSONObject
            // Without the taskExamineFeedbackPleaList key the view is never called; a missing
            // permitPlea reads as false.
            json.getJSONArray("taskExamineFeedbackPleaList")?.run {
                presenter.view?.showNotices(toJavaList(JSONObject::class.java), json.getBooleanValue("permitPlea"))
            }
        }
    }
}
