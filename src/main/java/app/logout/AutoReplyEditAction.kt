/*
 * Handles a tap on edit for a quick reply by opening a fresh QuestionDialog with the current
 * question and answer already filled in. On confirm it reads both fields, rejects empty ones with
 * a centred toast, then shows the loading dialog. It sends the edited pair as a JSON body through
 * the presenter's service, and AutoReplyCallback receives the new values and id.
 */
package app.logout

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.base.BaseDialog
import app.dialog.QuestionDialog
import app.feedback.presenter.AutoReplyCallback
import app.feedback.presenter.AutoReplyPresenter
import app.helper.AppHelper
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.v2.activity.TaskAutoReplyActivity

/**
 * 快捷回复编辑点击：弹出编辑对话框，填入已有问题和回复，用户确认后提交修改。
 */
class AutoReplyEditAction(
    private val activity: TaskAutoReplyActivity,
    private val problem: String?,
    private val answer: String?,
    private val id: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        val editDialog = QuestionDialog(activity)
        // Prefilling lets the user change only one field; null problem or answer leaves that field
        // blank.
        editDialog.findViewById<EditText>(ViewIds.question_et)?.setText(problem)
        editDialog.findViewById<EditText>(ViewIds.answer_et)?.setText(answer)
        editDialog.setOnClickListener(object : BaseDialog.DialogClickListener {
            override fun onClick(dialog: Dialog?, which: Int) {
                // 2 为确认按钮
                if (which == 2) {
                    // The values are read at confirm time, so they reflect what the user typed,
                    // not the constructor's problem and answer.
                    val question = AppHelper.getEditTextValue(editDialog.findViewById<EditText>(ViewIds.question_et))
                    val answer = AppHelper.getEditTextValue(editDialog.findViewById<EditText>(ViewIds.answer_et))
                    if (TextUtils.isEmpty(question)) {
                        AppUtils.showLightToastCenter("请填写问题")
                        // Returning here skips the dismiss below, so the dialog stays open with
                        // the input kept for correction.
                        return
                    }
                    if (TextUtils.isEmpty(answer)) {
                        AppUtils.showLightToastCenter("请填写快捷回复")
                        return
                    }
                    activity.loadingDialog?.show()
                    val presenter = activity.presenter as AutoReplyPresenter?
                    if (presenter != null) {
                        // id must be non-null on a valid confirm, or the !! throws
                        // NullPointerException.
                        val replyId = id!!
                        val service = presenter.service
                        if (service != null) {
                            // The body carries the keys problem and answer, e.g.
                            // {"problem":"Q","answer":"A"}, sent with the reply id.
                            val body = JSONObject()
                            body.put("problem", question!!)
                            body.put("answer", answer!!)
                            AppUtils.subscribeBitmapAsync(
                                service.modifyAutoReply(replyId, body),
                                AutoReplyCallback(presenter, question, answer, replyId)
                            )
                        }
                    }
                }
                // Reached after a request, after cancel, or when presenter or service is null, but
                // not after a failed check.
                editDialog.dismiss()
            }
        })
        editDialog.show()
    }
}
