/*
 * Handles the submit tap of `SolveFeedbackDialog` by sending an evaluation through
 * `owner.helper`'s "serviceEvaluate" call. When `owner.solved` is true, it submits at once with
 * the target user, the solved flag and the star score. Otherwise it first requires non-empty
 * detail text. If media were picked, it uploads them and submits only after the upload reports
 * success with the returned paths. On success it dismisses the owner and shows a confirmation
 * dialog; on failure it shows the returned message.
 */
package app.dialog

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yjhb.android.feibang.R
import app.helper.AppHelper
import app.oaid.OssClientHolder
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * 提交评价按钮的点击事件处理器
 */
class SubmitClickListener(private val owner: SolveFeedbackDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        // Both are captured by `callService`, so they must be assigned before it runs. When
        // `solved` is true they stay null and empty and are not sent.
        var images: ArrayList<String>? = null
        var content = ""

        /**
         * 执行提交评价服务
         */
        val callService = {
            owner.loadingDialog.show()
            owner.helper.invokeService("serviceEvaluate",
                arrayOf<Class<*>>(JSONObject::class.java),
                arrayOf(JSONObject().apply {
                put("targetUserId", owner.userId)
                put("solve", owner.solved)
                // The star rating is truncated toward zero; for example, 3.5 stars send 3.
                put("score", owner.findViewById<SimpleRatingBar>(R.id.simpleRatingBar).rating.toInt())

                // 如果未解决，需要提交反馈内容和图片
                if (!owner.solved) {
                    put("content", content)
                    // `images` is null here when no media were selected.
                    put("images", images)
                }
            }),
                { result: String? ->
                    owner.loadingDialog.cancel()
                    // The owner is dismissed before the confirmation dialog is built on the
                    // owner's activity.
                    owner.dismiss()
                    CommonDialog(owner.activity).apply {
                        findViewById<TextView?>(R.id.title_tv)?.text = "提交成功"
                        message = "提交成功，感谢您的反馈！"
                        buildMessageView()
                        textGravity = Gravity.CENTER
                        buildMessageView()
                        setCancelText("")
                        this.setSubmitText("")
                        this.show()
                    }
                },
                // 失败回调
                { code: Int, msg: String? ->
                    AppUtils.showInfoDialog(owner.activity, msg)
                    // The loading dialog is cancelled on both the success and the failure path.
                    owner.loadingDialog.cancel()
                })
        }

        // 如果未解决问题，需要先处理反馈内容和图片
        if (!owner.solved) {
            content = AppHelper.getEditTextValueOrDefault(owner.findViewById<EditText>(R.id.content_et), "")

            // Only an empty string stops the submit. The value comes from the helper with "" as
            // the fallback, so a missing field also stops here.
            if (content.isEmpty()) {
                AppUtils.showLightToastBottom("请填写详情描述")
                return
            }

            // 如果有选择的图片，需要先上传
            if (!owner.selectedMedia.isEmpty()) {
                // Shown here for the upload and shown again by `callService`. On upload failure it
                // is cancelled below.
                owner.loadingDialog.show()
                owner.helper.uploadImages(owner.selectedMedia,
                    OssClientHolder.OssPath.FEEDBACK,
                    { result, paths ->
                        if (!result) {
                            // A failed upload submits nothing. The user can tap submit again,
                            // which re-uploads every selected image.
                            owner.loadingDialog.cancel()
                            AppUtils.showLightToastBottom("图片上传失败，请重试！")
                          return@uploadImages
                        }
                        // 图片上传成功，保存路径并执行提交
                        images = paths
                        // Runs only after `images` holds the uploaded paths.
                        callService()
                    })
            } else {
                // 没有图片，直接执行提交
                callService()
            }
        } else {
            // 问题已解决，直接执行提交
            callService()
        }
    }
}
