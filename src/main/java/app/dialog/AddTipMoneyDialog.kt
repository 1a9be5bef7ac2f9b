/*
 * Prompts for a per-task price increase, prices it across count tasks, and passes the amount and
 * the payment to a callback. The text watcher keeps the field a parseable decimal with at most two
 * places. It detaches itself around each programmatic setText so that its own edits do not
 * re-enter it. It then computes the increase times count, plus the service-fee share, floors the
 * result and routes it through updateConsumeMoney into extraMoney. Confirm re-reads the field,
 * accepts only amounts from 0.1 to 2, and calls onConfirm with the amount and the last extraMoney.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.helper.AppHelper
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import com.zx.core.code.v2.entity.Discount
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 悬赏加价弹窗
 * @property onConfirm 第一个参数是金额，第二个参数是需付费金额
 */
class AddTipMoneyDialog(
    private val count: Int,
    private val discount: Discount,
    activity: Activity,
    private val onConfirm: (BigDecimal, BigDecimal) -> Unit,
) : BaseDialog(activity) {
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_add_tip_money
    }

    /**
     * The floored payment from the last text change, before normalization; onConfirm receives
     * exactly this value.
     */
    private var extraMoney = BigDecimal.ZERO

    init {
        val s = AppUtils.applyForegroundColorToKeywords(
            "请输入提高的金额（单次加价至少0.1元，最多2元）", Color.parseColor("#AFAFAF"),
            "（至少0.1元，单次 最大加价2元）"
        )
        val s2 = AppUtils.applyRelativeSizeSpans(s, 0.85f, "（至少0.1元，单次 最大加价2元）")
        findViewById<TextView>(ViewIds.descr_tv)?.text = s2

        findViewById<EditText>(ViewIds.input_et)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    updateConsumeMoney(BigDecimal.ZERO)
                    return
                }
                val string = s.toString()
                // The watcher is removed here and re-added on every path below, so the setText
                // calls in between do not fire it again and recurse.
                findViewById<EditText>(ViewIds.input_et)?.removeTextChangedListener(this)
                // BigDecimal cannot parse a lone dot, so the field is cleared and the price reset
                // to zero before parsing is attempted.
                if (string.length == 1 && string == ".") {
                    findViewById<EditText>(ViewIds.input_et)?.setText("")
                    findViewById<EditText>(ViewIds.input_et)?.addTextChangedListener(this)
                    updateConsumeMoney(BigDecimal.ZERO)
                    return
                }
                val moneyEveryTime = BigDecimal(string)
                // scale() counts the digits after the point, so this catches a third decimal.
                // Removing the just-inserted range restores the prior text: typing 3 into 0.12
                // gives start 4 and count 1, which yields 0.12 again, with the cursor put back at
                // position 4.
                if (moneyEveryTime.scale() > 2) {// 保留2位小数
                    findViewById<EditText>(ViewIds.input_et)?.setText(
                        string.removeRange(start, start + count)
                    )
                    findViewById<EditText>(ViewIds.input_et)?.setSelection(start)
                    findViewById<EditText>(ViewIds.input_et)?.addTextChangedListener(this)
                    return
                }
                findViewById<EditText>(ViewIds.input_et)?.addTextChangedListener(this)
                // Example: 0.15 over 10 tasks with taskServiceFees 0.05 is 1.50 plus 0.0750, which
                // is 1.5750, floored to 1.57.
                val consumeMoney =
                    moneyEveryTime.multiply(BigDecimal(this@AddTipMoneyDialog.count)).let { it + it * BigDecimal.valueOf(discount.taskServiceFees.toDouble()) }
                val consume = consumeMoney
                    .setScale(2, RoundingMode.FLOOR)
                updateConsumeMoney(consume)
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        findViewById<ImageView>(ViewIds.close_iv)?.let { view ->
            AppUtils.setSafeClickListener(view) {
                dismiss()
            }
        }
        findViewById<TextView>(ViewIds.confirm_tv)?.let { view ->
            AppUtils.setSafeClickListener(view) {
                if (AppHelper.isEditTextEmpty(findViewById<EditText>(ViewIds.input_et))) {
                    AppUtils.showDarkToastCenter("请输入金额")
                    return@setSafeClickListener
                }
                val money = BigDecimal(findViewById<EditText>(ViewIds.input_et).text.toString())
                if (money.toDouble() < 0.1) {
                    AppUtils.showDarkToastCenter("加价金额不能低于0.1元")
                    return@setSafeClickListener
                }
                if (money.toDouble() > 2) {
                    AppUtils.showDarkToastCenter("加价金额不能超过2元")
                    return@setSafeClickListener
                }
                onConfirm(money, extraMoney)
                dismiss()
            }
        }
    }

    override fun init() {}

    /**
     * Only the label uses the normalized form; extraMoney keeps the amount exactly as passed in.
     */
    private fun updateConsumeMoney(money: BigDecimal) {
        val decimal = AppHelper.normalizeDecimal(money)
        //更新加价打款金额
        findViewById<TextView>(ViewIds.consumeMoney_tv)?.text =
            AppUtils.applyForegroundColorToKeywords(
                "加价需付费金额：" + decimal + "元",
                Color.parseColor("#FF432A"), decimal.toString()
            )
        extraMoney = money
    }
}
