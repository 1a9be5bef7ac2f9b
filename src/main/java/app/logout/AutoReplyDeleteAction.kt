/*
 * Handles a tap on delete for a quick reply by reusing the activity's shared commonDialog as a
 * confirmation prompt. The click listener is attached first, then the title, message and button
 * labels are set and the dialog is shown. On confirm the loading dialog appears and the delete
 * request for this reply's id goes through the presenter's service, with SignInCallback handling
 * the result.
 */
package app.logout

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.base.BaseDialog
import app.feedback.presenter.AutoReplyPresenter
import app.feedback.presenter.SignInCallback
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.zx.core.code.v2.activity.TaskAutoReplyActivity

/**
 * 快捷回复删除点击：弹出确认对话框，用户确认后执行删除。
 */
class AutoReplyDeleteAction(
    private val activity: TaskAutoReplyActivity,
    private val id: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A new listener is set on every tap, so the dialog acts on the id captured by this
        // action.
        activity.commonDialog.setOnClickListener(object : BaseDialog.DialogClickListener {
            override fun onClick(dialog: Dialog, which: Int) {
                // 2 为确认按钮
                if (which == 2) {
                    activity.loadingDialog?.show()
                    val presenter = activity.presenter as AutoReplyPresenter
                    // id must be non-null once confirm is pressed, or the !! throws
                    // NullPointerException.
                    val replyId = id!!
                    val service = presenter.service
                    if (service != null) {
                        AppUtils.subscribeBitmapAsync(
                            service.deleteAutoReply(replyId),
                            SignInCallback(presenter, replyId)
                        )
                    }
                }
                // Runs for every button, so both confirm and cancel close the dialog while any
                // started request keeps running.
                dialog.dismiss()
            }
        })
        activity.commonDialog.apply {
            findViewById<TextView>(ViewIds.title_tv)?.text = "提示"
            message = "确定删除该快捷回复吗？"
            buildMessageView()
            setSubmitText("确定")
            setCancelText("取消")
            show()
        }
    }
}
