/*
 * Shows the review verdict for a project name in the tips dialog. When the name is permitted, the
 * dialog also offers a clickable link that opens a feedback form. The permit flag in the response
 * picks the branch. The feedback form sends its text and media through FeedbackPresenter2, whose
 * MessageView callbacks drive the activity's loading dialog. The tips dialog is shown at the end,
 * whichever branch ran.
 */
package app.activity.callbacks.publish

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.dialog.CommonDialog
import app.dialog.FeedbackDialog4
import app.dialog2.ConfirmDialog
import app.feedback.presenter.FeedbackPresenter2
import app.main.view.MessageView
import app.net.core.AppUtils
import app.net.core.OnTextClickListener
import app.resource.ids.ViewIds
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.publishtask.AddTaskNameActivity

/**
 * 获取全局提示后，用户如果有疑问，则需要去官方提交反馈，
 * 并通知用户如何提交反馈。
 */
class ReviewTipsCallback(
    private val activity: AddTaskNameActivity,
    private val name: String,
    private val tips: ConfirmDialog
) : (JSONObject?) -> Unit {

    // name表示项目名字。
    override fun invoke(response: JSONObject?) {
        // 是否允许通过审核。
        val permit: Boolean? = response?.getBooleanValue("permit")
        // 不通过审核的原因。
        val reason: String? = response?.getString("reason")
        // Only an explicit true passes. A null response or a missing flag takes the else branch,
        // which shows the reason, and that reason is also null for a null response.
        if (permit == true) {
            // 审核通过。
            // 自定义可点击的超链接文本。
            val message = AppUtils.applyClickableSpan(
                "若您认为此任务的提示存在问题，可点此反馈", object : OnTextClickListener {
                // 处理超链接的点击事件。
                override fun onTextClick(text: String?, index: Int) {
                    // A new feedback dialog is built on every link click, and its hint text names
                    // the project.
                    val dialog = FeedbackDialog4(
                        activity.activity
                    )
                    dialog.findViewById<TextView>(ViewIds.tips_tv)?.text =
                        TextHelper.appendThreeStrings(
                            TextHelper.stringToBuilder("若您认为官方对'"),
                            name,
                            "'配置的任务发布提示有误，",
                            "可在此反馈，请仔细填写具体原因，我们收到后会尽快核实，根据情况进行调整。"
                    )
                    val feedbackListener = FeedbackDialog4.FeedbackListener { dialog, content, medias ->
                        val presenter = FeedbackPresenter2(object : MessageView {
                            // 显示加载动画，需要传message消息。
                            override fun showToast(message: String) {
                                // The presenter reports progress through showToast, so the message
                                // appears inside the loading dialog rather than as a toast.
                                activity.loadingDialog.show()
                                activity.loadingDialog.setMessage(message)
                            }

                            // 隐藏加载动画。
                            override fun hideLoading() {
                                // Success closes the loading dialog, the feedback form and the
                                // tips dialog, in that order, before the confirmation toast.
                                activity.loadingDialog.cancel()
                                dialog.dismiss()
                                tips.dismiss()
                                // 显示提示消息。
                                AppUtils.showToast("反馈已提交。")
                            }

                            // On failure only the loading dialog is closed and the feedback form
                            // stays open. The error appears in a separate CommonDialog, whose
                            // local name hides the feedback dialog parameter.
                            override fun onFailure(code: Int, message: String) {
                                // 取消加载框。
                                activity.loadingDialog.cancel()
                                // 请求错误，显示错误信息。
                                val dialog = CommonDialog(activity.activity)
                                dialog.message = message
                                dialog.buildMessageView()
                                dialog.show()
                            }
                        })
                        presenter.uploadFeedback(2, name, content, medias)
                    }
                    dialog.listener = feedbackListener
                    dialog.show()
                }
            }, "点此反馈")
            // 配置文本样式，使"点此反馈"可点击。
            // 此方法必须添加，否则无法点击。
            tips.contentTv.setMovementMethod(
                LinkMovementMethod.getInstance()
            )
            // 字体颜色
            var spanned = AppUtils.applyForegroundColorToKeywords(
                message, Color.parseColor("#FF4040"), "点此反馈"
            )
            // The message set here carries both the click span and the red color on the same
            // keyword, so the highlighted words are the tappable ones.
            tips.setMessage(spanned)
        } else {
            // 审核没通过。
            tips.setMessage(reason)
        }
        // 显示提示信息。
        tips.show()
    }

}
