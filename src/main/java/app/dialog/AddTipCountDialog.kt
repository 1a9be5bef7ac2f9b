/*
 * Prompts for how many extra task slots to add, prices the addition live, and hands the result to
 * a callback. On each text change, the watcher multiplies taskPrice by the typed count and adds
 * the service-fee share taken from discount. It floors the result to two decimals and routes it
 * through updateConsumeMoney into extraMoney. The confirm button re-reads the field, requires at
 * least 5, then passes the count and the last stored extraMoney to onConfirm before dismissing.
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
 * 悬赏加价数量弹窗
 * @property onConfirm 第一个参数是数量，第二个参数是需付费金额
 */
class AddTipCountDialog(
    private val taskPrice: BigDecimal,
    private val discount: Discount,
    activity: Activity,
    private val onConfirm: (Int, BigDecimal) -> Unit,
) : BaseDialog(activity) {
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_add_tip_count
    }

    /**
     * The last computed payment, kept in step with the label. onConfirm receives this value, so it
     * reflects the input as of the most recent text change.
     */
    private var extraMoney = BigDecimal.ZERO

    init {
        val s = AppUtils.applyForegroundColorToKeywords(
            "请输入增加的悬赏数量（5个起）", Color.parseColor("#AFAFAF"),
            "（5个起）"
        )
        val s2 = AppUtils.applyRelativeSizeSpans(s, 0.85f, "（5个起）")
        findViewById<TextView>(ViewIds.descr_tv)?.text = s2

        findViewById<EditText>(ViewIds.input_et)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    updateConsumeMoney(BigDecimal.ZERO)
                    return
                }
                //增加任务数量
                val taskAmount = taskPrice.multiply(BigDecimal(s.toString().toInt()))
                val consumeMoney = taskAmount.add(
                    taskAmount.multiply(BigDecimal.valueOf(discount.taskServiceFees.toDouble()))
                )
                val consume = AppHelper.normalizeDecimal(
                    consumeMoney
                        .setScale(2, RoundingMode.FLOOR)
                )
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
                // Both the emptiness check and the minimum are enforced only here; typing a count
                // below 5 still shows a price.
                if (AppHelper.isEditTextEmpty(findViewById<EditText>(ViewIds.input_et))) {
                    AppUtils.showLightToastBottom("请输入数量")
                    return@setSafeClickListener
                }
                val count = findViewById<EditText>(ViewIds.input_et).text.toString().toInt()
                if (count < 5) {
                    AppUtils.showLightToastBottom("增加数量不能低于5个")
                    return@setSafeClickListener
                }
                // The payment is not recomputed here; it is the value stored by the last text
                // change.
                onConfirm(count, extraMoney)
                dismiss()
            }
        }
    }

    override fun init() {}

    /**
     * Shows the amount in the label with the number itself highlighted, and records it as
     * extraMoney. It is called with zero when the field is cleared.
     */
    private fun updateConsumeMoney(money: BigDecimal) {
        //更新加价打款金额
        findViewById<TextView>(ViewIds.consumeMoney_tv)?.text =
            AppUtils.applyForegroundColorToKeywords(
                "需付费金额：" + money + "元",
                Color.parseColor("#FF432A"), money.toString()
            )
        extraMoney = money
    }
}
