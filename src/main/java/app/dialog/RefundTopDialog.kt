/*
 * Asks whether to return a task's remaining top time and passes the checkbox state to onSubmit on
 * confirm. show() works out the whole hours left until the task's cancelHomeTime. With at least
 * one hour left, it shows a loading dialog, asks the presenter for the refund quota and defers the
 * real display; otherwise it displays at once. showObject and onFailure, the JsonItemView
 * callbacks, both cancel the loading dialog and then call super.show, so the dialog appears
 * whether or not the quota arrives.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import app.base.BaseDialog
import app.feedback.presenter.TaskPresenter2
import app.helper.AppHelper
import app.widget.dialog.LoadingDialog2
import app.main.view.JsonItemView
import app.net.core.OnTextClickListener
import app.net.core.applyClickableSpans
import app.net.core.applyForegroundColorToKeywords
import app.net.core.createLoadingDialog
import app.net.core.setSafeClickListener
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.ManagerTask
import java.util.Date
import kotlinx.android.synthetic.main.dialog_refund_tip.*

/**
 * 退回剩余置顶的确认对话框
 */
class RefundTopDialog(
    private val managerTask: ManagerTask,
    activity: Activity,
    onSubmit: (needRefund: Boolean) -> Unit,
) : BaseDialog(activity), JsonItemView {

    // Receives this dialog as its JsonItemView, whose callbacks below end the deferred show.
    private val refundPresenter: TaskPresenter2 = TaskPresenter2(this)
    private val loadingDialog: LoadingDialog2 = activity.createLoadingDialog()

    init {
        cancel?.setSafeClickListener {
            this.dismiss()
        }
        submit?.setSafeClickListener {
            val checked: Boolean = checkbox.isChecked
            onSubmit.invoke(checked)
            this.dismiss()
        }
    }

    override fun show() {
        val cancelHomeTime: Date? = managerTask.task.cancelHomeTime
        val nowTime: Long = System.currentTimeMillis()
        if (cancelHomeTime != null && cancelHomeTime.time > nowTime) {
            // Integer division truncates: 90 minutes left gives 5,400,000 / 3,600,000 = 1 hour,
            // while 59 minutes gives 0, and the dialog then shows without querying the quota.
            val hours: Long = (cancelHomeTime.time - nowTime) / (1000 * 60 * 60)
            if (hours > 0) {
                loadingDialog.show()
                refundPresenter.needRefundTopNum()
                refund_tv?.text =
                    "退回剩余置顶：${hours}小时".applyForegroundColorToKeywords(
                        Color.parseColor("#FF4338"),
                        "${hours}"
                    )
            } else {
                super.show()
            }
        } else {
            super.show()
        }
    }

    override fun showObject(info: JSONObject?) {
        if (info != null) {
            refund_layout?.visibility = View.VISIBLE
            tips_tv?.visibility = View.VISIBLE
            checkbox?.isChecked = true

            // getIntValue yields 0 for absent keys; with maxNum 3 and nowNum 1, remain is 2 and
            // the text reads 每日最多可退3次，今日剩余2次.
            val maxNum: Int = info.getIntValue("maxNum")
            val nowNum: Int = info.getIntValue("nowNum")
            val remain: Int = maxNum - nowNum
            // With no refunds left today, the checkbox is forced off and locked, so onSubmit
            // receives false.
            if (remain <= 0) {
                checkbox?.isEnabled = false
                checkbox?.isChecked = false
            }
            val sourceStr: CharSequence = TextHelper
                .builderWithTwoInts("每日最多可退", maxNum, "次，今日剩余", remain, "次\n")
                .append("详细规则请查看《使用未消耗，剩余置顶退回规则》")
                .toString()
                .applyForegroundColorToKeywords(
                    Color.parseColor("#FF4338"),
                    "$maxNum", "$remain"
                )

            // Tapping the rule title opens the H5 page pages/refund/topreturnillustrate; the blue
            // colour is laid over the clickable span afterwards.
            val clickStr: CharSequence = sourceStr.applyClickableSpans(
                onTextClickListener = object : OnTextClickListener {
                    override fun onTextClick(originalText: String, startIndex: Int) {
                        AppHelper.openH5Page(
                            activity,
                            "pages/refund/topreturnillustrate",
                            null
                        )
                    }
                },
                "《使用未消耗，剩余置顶退回规则》"
            )
            val styleStr = clickStr.applyForegroundColorToKeywords(
                Color.parseColor("#4DABFF"), "《使用未消耗，剩余置顶退回规则》"
            )
            // LinkMovementMethod routes taps on tips_tv to the clickable span; without it, the
            // rule link would not respond.
            tips_tv?.movementMethod = LinkMovementMethod.getInstance()
            tips_tv?.text = styleStr
        }
        // Also reached for a null info, so the dialog still shows, only without the quota section
        // being updated.
        loadingDialog.cancel()
        super.show()
    }

    // A failed quota request still shows the dialog, leaving the refund section as the layout
    // defines it.
    override fun onFailure(code: Int, msg: String) {
        loadingDialog.cancel()
        super.show()
    }

    override fun init() {

    }

    override fun getContentLayoutId(): Int = R.layout.dialog_refund_tip

}
