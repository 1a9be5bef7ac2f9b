/*
 * Shows a full-width dialog whose submit button reports BTN_OK to the inherited onClickListener,
 * whose close icon just dismisses, and whose tip line carries a tappable, colored link that opens
 * a rules page. On any dismissal it reads the checkbox and, when it is ticked, stores true under
 * "SP_FILTER_TIPS_DIALOG" in shared preferences.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.helper.AppHelper
import app.widget.dialog.LoadingDialog
import app.net.core.OnTextClickListener
import app.net.core.applyForegroundColorToKeywords
import app.net.core.createTextClickSpan
import app.net.core.putSharedPreference
import app.net.core.setDebouncedClickListener
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox
import com.yjhb.android.feibang.R

class BanRuleDialog(activity: Activity?) : BaseDialog(activity) {
    companion object {
        /**
         * Button code handed to onClickListener when submit is tapped.
         */
        const val BTN_OK = 2
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_ban_rule
    }

    override fun init() {
    }

    init {
        LoadingDialog(activity)
        val windowInstance = window
        val attributes = windowInstance.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        val tvSubmit = findViewById<TextView?>(ViewIds.submit_tv)
        if (tvSubmit != null) {
            tvSubmit.setDebouncedClickListener {
                onClickListener?.onClick(this@BanRuleDialog, BTN_OK)
            }
        }
        val closeIv = findViewById<ImageView?>(ViewIds.close_iv)
        if (closeIv != null) {
            closeIv.setDebouncedClickListener {
                dismiss()
            }
        }

        val tipsTv = findViewById<TextView?>(ViewIds.tips_tv)
        // A clickable span only reacts to taps when its TextView has LinkMovementMethod; without
        // it the link would render but do nothing.
        tipsTv?.movementMethod = LinkMovementMethod()
        // The span covers only the keyword inside the sentence, and its listener ignores content
        // and type and always opens the rules page.
        val span = createTextClickSpan(
            "温馨提示：更多场景下如何使用屏蔽功能，请查看《屏蔽规则》",
            object : OnTextClickListener {
                override fun onTextClick(content: String?, type: Int) {
                    AppHelper.openRulesPage(this@BanRuleDialog.activity, "task_ban_rule", "屏蔽规则")
                }
            },
            "《屏蔽规则》"
        )
        // Coloring the same keyword on top of the span makes the tappable part stand out from the
        // rest of the tip.
        tipsTv?.text = applyForegroundColorToKeywords(
            span, Color.parseColor("#FF466B"), "《屏蔽规则》"
        )

        // Runs for every way the dialog is dismissed, close icon or otherwise, so the preference
        // is written whenever the box is ticked at that moment.
        setOnDismissListener {
            val checkbox = findViewById<SmoothCheckBox?>(ViewIds.checkbox)
            if (checkbox?.isChecked!!) {
                putSharedPreference(this@BanRuleDialog.activity.application, "SP_FILTER_TIPS_DIALOG", true)
            }
        }
    }
}
