/*
 * Shows why the account was muted and whether an appeal is allowed, using three fields read from
 * the given JSON. permitApply controls two things: whether the submit text is enabled and whether
 * a submit click handler is attached at all. The tips line shows applyResult when it is present
 * and a one-appeal prompt otherwise. Submitting opens AppealDialog and closes this dialog.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog
import com.alibaba.fastjson.JSONObject

/**
 * 申述弹窗
 */
class AppealStatusDialog(val data: JSONObject, val parentActivity: Activity) : BaseDialog(parentActivity) {

    override fun getContentLayoutId() = R.layout.dialog_appeal_status

    init {
        LoadingDialog(parentActivity)
        findViewById<LinearLayout>(ViewIds.cancel)?.let {
            AppUtils.setThrottledClick(it) {
                dismiss()
            }
        }
        // 横向占满屏幕
        window.attributes = window.attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        // getBooleanValue yields false when the key is missing, so a missing flag blocks appeals.
        val permitApply = data.getBooleanValue("permitApply")
        val forbiddenReason = data.getString("forbiddenReason")
        val applyResult = data.getString("applyResult")
        findViewById<TextView>(ViewIds.submit_tv)?.isEnabled = permitApply
        findViewById<TextView>(ViewIds.reason_tv)?.text = "禁言原因：${forbiddenReason}"

        // Both null and "" count as no result yet, and in that case the default prompt is shown.
        if (applyResult.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tips_tv)?.text = "（每人仅限1次申诉机会，是否申诉？）"
        } else {
            findViewById<TextView>(ViewIds.tips_tv)?.text = applyResult
        }
        // When appeals are not permitted, no handler is attached, so tapping the submit row does
        // nothing.
        if (permitApply) {
            findViewById<LinearLayout>(ViewIds.submit)?.let {
                AppUtils.setThrottledClick(it) {
                    // 申述
                    AppealDialog(activity).show()
                    // The appeal dialog is shown first and this status dialog is closed
                    // afterwards.
                    dismiss()
                }
            }
        }
    }

    override fun init() {

    }

    companion object {
        const val defaultCode = 0
    }
}
