/*
 * Shows a full-width, non-cancelable summary of a pay order read from a JSONObject, filling in
 * every text view once in the init block. Paying hands the same order to PayManager; on success it
 * posts a "REQUEST_USER_UPDATE" event and closes. Cancelling opens a CommonDialog, and only its
 * confirming button runs onConfirm and closes this dialog. The cancelable flag, kept in step by
 * setCancelable, decides whether the close icon is visible and whether the back key also finishes
 * the host activity.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialog
import app.image.PayManager
import app.net.core.applyForegroundColorToKeywords
import app.net.core.applyRelativeSizeSpans
import app.net.core.applyStyleSpansToKeywords
import app.net.core.postEvent
import app.net.core.setSafeClickListener
import app.task.model.PayType
import com.alibaba.fastjson.JSONObject
import kotlinx.android.synthetic.main.dialog_pay_confirm.*

/**
 * 订单支付确认对话框
 */
class PayConfirmDialog(
    activity: Activity,
    payOrder: JSONObject,
    private val onConfirm: () -> Unit
) : BaseDialog(activity) {

    // Starts false, so by default the close icon is hidden and a back press finishes the activity.
    private var cancelable: Boolean = false

    init {
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        setCancelable(cancelable)

        remark_tv?.text = payOrder.getString("title")
        yue_tv?.text = payOrder.getString("balanceDeductionMoney")
        // A null payType, or any value other than the two listed, gives an empty label.
        val payType: PayType? = payOrder.getObject("payType", PayType::class.java)
        pay_type_tv?.text = when (payType) {
            PayType.ALI_PAY -> "支付宝"
            PayType.WECHAT_PAY -> "微信"
            else -> ""
        }

        total_money_tv?.text = "${payOrder.getString("totalMoney")}元"
        yue_tv?.text = "${payOrder.getString("balanceDeductionMoney")}元"
        // Only the money digits are passed as the keyword to the colour, 1.3x size and bold italic
        // helpers, and the 元 suffix never is: for money "12.50" the text is "12.50元" with "12.50"
        // as the keyword.
        val money = payOrder.getString("money")
        val spannableString0: CharSequence =
            "${money}元".applyForegroundColorToKeywords(
                Color.parseColor("#FF416A"),
                money.toString()
            )
        val spannableString1: CharSequence = spannableString0.applyRelativeSizeSpans(1.3F, money)
        val spannableString2: CharSequence = spannableString1.applyStyleSpansToKeywords(
            Typeface.BOLD_ITALIC,
            money
        )
        pay_money_tv?.text = spannableString2
        order_time_tv?.text = payOrder.getString("invalidTime")



        cancel_tv?.setSafeClickListener {
            CommonDialog(activity)
                .apply {
                    setCancelText("不取消")
                    setSubmitText("确定取消")
                    title_tv?.text = "提示"
                    message = "取消订单后，本订单不再生效，请勿再到支付宝里支付本订单，请注意。"
                    buildMessageView()
                    setOnClickListener(object : BaseDialog.DialogClickListener {
                        override fun onClick(dialog: Dialog, which: Int) {
                            // Only a which value of 2 runs onConfirm and closes this dialog too;
                            // any other button closes just the prompt and leaves the order dialog
                            // open.
                            if (which == 2) {
                                onConfirm.invoke()
                                this@PayConfirmDialog.dismiss()
                            }
                            dialog.dismiss()
                        }
                    })
                }.show()
        }

        // onCancel is empty, so a cancelled payment leaves this dialog open for another attempt.
        submit_tv?.setSafeClickListener {
            PayManager(payOrder).pay(
                activity = activity,
                onSuccess = {
                    "REQUEST_USER_UPDATE".postEvent()
                    this.dismiss()
                },
                onCancel = {}
            )
        }

        close_iv?.setSafeClickListener { dismiss() }
    }

    override fun init() {

    }

    override fun getContentLayoutId(): Int = R.layout.dialog_pay_confirm

    // While cancelable is false, the back key dismisses this dialog and finishes the activity
    // behind it.
    override fun onBackPressed() {
        super.onBackPressed()
        if (!cancelable) {
            dismiss()
            activity.finish()
        }
    }

    // Stores the flag before delegating so onBackPressed reads the same value, and hides the close
    // icon whenever the dialog is not cancelable.
    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        super.setCancelable(cancelable)
        close_iv?.visibility = if (cancelable) View.VISIBLE else View.GONE
    }

    companion object {

        const val DEFAULT_TYPE = 0

    }

}
