/*
 * When the image list arrives, builds an appeal body from the feedback id, reason and images and
 * submits it through the upload presenter's service. FeedbackCallbackPlea handles the result, and
 * without a service nothing is sent.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback as DataCallback
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject

class FeedbackPleaSubmitter<T>(
    val presenter: ImageUploadPresenter,
    val feedbackId: String,
    val reason: String,
) : DataCallback<ArrayList<String?>> {

    override fun onResult(o: ArrayList<String?>) {
        presenter.service?.let {
            val json = JSONObject()
            json["feedbackId"] = feedbackId
            json["reason"] = reason
            json["images"] = o
            AppUtils.subscribeBitmapAsync(it.taskFeedbackPlea(json), FeedbackCallbackPlea(this, o))
        }
    }

}
