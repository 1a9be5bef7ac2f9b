/*
 * Submits user feedback in two stages. First, uploadMediaFiles uploads the selected media and an
 * ImageUploadObserver collects the resulting URLs. Then the collected URLs are sent along with the
 * feedback fields, and ReportCallback receives the response. A ResultCallback links the two
 * stages.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.entity.LocalMedia
import app.main.view.MessageView
import app.mvp.presenter.ServicePresenter
import app.net.callback.ResultCallback
import app.net.core.subscribeBitmapAsync
import app.oaid.OssClientHolder
import app.util.uploadMediaFiles

import java.util.ArrayList

class FeedbackPresenter2(view: MessageView) : ServicePresenter<MessageView>(view) {

    // Uploads the images first; once done, the feedback is submitted with the uploaded image URLs.
    fun uploadFeedback(
        feedbackType: Int,
        taskName: String,
        reason: String,
        images: ArrayList<LocalMedia>
    ) {
        // Runs only when the upload observer completes. It builds the feedback JSON from this
        // method's arguments plus the URL list, and sends nothing while service is null.
        val ret = object : ResultCallback<Any> {
            override fun onResult(data: Any) {
                val imgUrls = data as ArrayList<String>
                service?.let {
                    it.feedback(JSONObject().apply {
                        put("feedbackType", feedbackType)
                        put("taskName", taskName)
                        put("reason", reason)
                        put("images", imgUrls)
                    }).subscribeBitmapAsync(ReportCallback(this@FeedbackPresenter2, imgUrls))
                }
            }
        }
        // Shared with the observer, which appends each uploaded URL to it. By the time onResult
        // receives it, it holds every URL.
        val data = ArrayList<String>()
        view?.showToast("正在上传图片")
        uploadMediaFiles(
            images,
            false,
            OssClientHolder.OssPath.FEEDBACK,
            ImageUploadObserver(this, data, ret),
        )
    }
}
