/*
 * When the uploaded image list arrives, builds a feedback body from the task id, reason and images
 * and sends it through the upload presenter's service. FeedbackCallback reports the result, and
 * without a service nothing is sent.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback as DataCallback
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject

class FeedbackSubmitter<T>(
    val presenter: ImageUploadPresenter,
    val taskId: String,
    val reason: String,
) : DataCallback<ArrayList<String?>> {

    override fun onResult(o: ArrayList<String?>) {
        presenter.service?.let {
            val json = JSONObject()
            json["taskId"] = taskId
            json["reason"] = reason
            json["images"] = o
            AppUtils.subscribeBitmapAsync(it.taskFeedback(json), FeedbackCallback(this, o))
        }
    }

}
