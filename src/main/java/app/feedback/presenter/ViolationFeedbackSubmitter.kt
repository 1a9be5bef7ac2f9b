/*
 * Works like TaskViolationSubmitter but without a task id: it posts the reason and the uploaded
 * image URLs through the ViolationPresenterHolder's service, and ViolationSubmitCallback handles
 * the reply.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback
import app.net.core.subscribeBitmapAsync
import com.alibaba.fastjson.JSONObject

class ViolationFeedbackSubmitter<T>(val presenter: ViolationPresenterHolder, private val reason:String) : ResultCallback<T> {
    override fun onResult(result: T) {
        val imageList = result as ArrayList<String>
        val service = presenter.service?: return
        val json = JSONObject().apply {
            put("reason", reason)
            put("imagesList", imageList)
        }
        service.violationFeedback(json).subscribeBitmapAsync(ViolationSubmitCallback(this, imageList))
    }
}
