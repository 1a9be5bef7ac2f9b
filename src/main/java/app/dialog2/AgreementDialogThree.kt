/*
 * Builds a cancel-proof, screen-wide agreement dialog from the third layout variant. Its tip text
 * turns the user agreement and privacy policy titles into tappable links that open matching web
 * pages. Accept and refuse taps go to ButtonClickListenerThree, which relays them to the dialog's
 * onClickListener as code 2 or 1. On accept, the privacy-dialog flag is saved as false before that
 * relay.
 */
package app.dialog2
import com.yjhb.android.feibang.R

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.base.BaseDialog
import app.helper.AppHelper
import app.helper.PrefUtils
import app.net.core.AppUtils
import app.net.core.OnTextClickListener
import app.resource.ids.AgreementUrls
import app.resource.ids.ViewIds

//协议弹窗
class AgreementDialogThree(activity: Activity) : BaseDialog(activity) {

    override fun getContentLayoutId(): Int {
        // Every view lookup in init null-checks its result, so a layout lacking one of the ViewIds
        // views just skips that step.
        return R.layout.dialog_agreement_three
    }

    override fun init() {
        // Back presses and outside touches will not dismiss this dialog.
        setCancelable(false)
        val window = window
        if (window != null) {
            val attributes = window!!.attributes
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        val pass_btn: TextView? = findViewById(ViewIds.pass_btn)
        if (pass_btn != null) {
            pass_btn!!.setOnClickListener(ButtonClickListenerThree(0, this))
        }
        val refuse_tv: TextView? = findViewById(ViewIds.refuse_tv)
        if (refuse_tv != null) {
            refuse_tv!!.setOnClickListener(ButtonClickListenerThree(1, this))
        }
        val tips_tv: TextView? = findViewById(ViewIds.tips_tv)
        if (tips_tv != null) {
            // Without this movement method, the spans applied below would show but ignore taps.
            tips_tv!!.setMovementMethod(LinkMovementMethod.getInstance())
        }
        val tips_tw: TextView? = findViewById(ViewIds.tips_tv)
        if (tips_tw != null) {
            val str = "请您阅读完整的\n《用户协议》与《隐私政策》"
            val kw1 = "《用户协议》"
            val kw2 = "《隐私政策》"
            var agreementString =
                AppUtils.applyClickableSpans(str, object : OnTextClickListener {
                    // Text other than the two exact keyword strings falls through both branches
                    // and opens nothing.
                    override fun onTextClick(text: String, color: Int) {
                        if ("《用户协议》".equals(text)) {
                            AppHelper.openWebView(activity, AgreementUrls.userAgreement, "用户协议")
                        } else if ("《隐私政策》".equals(text)) {
                            AppHelper.openWebView(activity, AgreementUrls.privacyPolicy, "隐私政策")
                        }
                    }
                }, kw1, kw2)
            // This runs on the output of applyClickableSpans, and the reassignment keeps its
            // return as the final text.
            agreementString =
                AppUtils.applyForegroundColorToKeywords(agreementString, activity.resources.getColor(R.color.main), kw1, kw2)
            tips_tw.text = agreementString
        }
    }

    /**
     * The cast in each branch means dialog must be an AgreementDialogThree at runtime, which init
     * ensures by passing this. which of 0 accepts, 1 refuses, and other values are ignored.
     */
    class ButtonClickListenerThree(val which: Int, val dialog: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (which) {
                0 -> {
                    // Stored ahead of the listener check, so the flag changes even when no
                    // callback is set.
                    PrefUtils.setPrivacyDialogNeeded(false)
                    val onClickListener: BaseDialog.DialogClickListener? = (dialog as AgreementDialogThree).onClickListener
                    if (onClickListener != null) {
                        // Code 2 signals acceptance; the dialog is not dismissed here.
                        onClickListener!!.onClick(dialog, 2)
                    }
                }
                1 -> {
                    val onClickListener: BaseDialog.DialogClickListener? = (dialog as AgreementDialogThree).onClickListener
                    if (onClickListener != null) {
                        // Refusal sends code 1 and leaves the stored flag untouched.
                        onClickListener!!.onClick(dialog, 1)
                    }
                }
                else -> {
                }
            }
        }
    }
}
