/*
 * Takes the uploaded image URLs as its result and posts them with taskId and reason as a task
 * violation report through the ViolationPresenter's service, and TaskViolationObserver handles the
 * reply. Nothing is sent when there is no service.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback
import app.net.core.subscribeBitmapAsync
import com.alibaba.fastjson.JSONObject

class TaskViolationSubmitter<T>(val presenter: ViolationPresenter, val taskId: String, val reason:String) : ResultCallback<T> {

    override fun onResult(result: T) {
        val imageList = result as ArrayList<String>
        val service = presenter.service?: return
        val json = JSONObject().apply {
            put("taskId",taskId)
            put("reason", reason)
            put("imagesList", imageList)
        }
        service.taskViolationFeedback(json).subscribeBitmapAsync(TaskViolationObserver(this, imageList))
    }
}
