/*
 * Shows a deposit warning whose tips text has the fee, the refund period and the anti-fraud notice
 * coloured red, and lets the user close it with the close text. Every dismissal stores whether the
 * warning should appear again, based on the checkbox state at that moment.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.highlight
import app.net.core.saveBoolean
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.base.BaseApplication
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox

class DepositDialog(activity: Activity) : BaseDialog(activity) {
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_deposit
    }

    override fun init() {
        val sp = "由于保证金的特殊性（保证金充值成功以后，如需提现需要收取3%的服务费，" +
                "且保证金提现退回时间为7个工作日，请谨慎自愿充值）\n注：禁止使用平台充值洗钱套现等行为（一旦查出通过平台洗钱套现等行为，将会进行处罚和报警处理！）"
        findViewById<TextView>(ViewIds.tips_tv)?.let {
            it.text = sp.highlight(
                Color.parseColor("#FF584B"),
                "3%",
                "7个工作日",
                "注：禁止使用平台充值洗钱套现等行为（一旦查出通过平台洗钱套现等行为，将会进行处罚和报警处理！）")
        }
        // Runs on any dismissal route, not only the close text, and stores the inverse of the
        // checkbox, so a ticked box saves false; if the checkbox view is missing nothing is saved.
        setOnDismissListener {
            findViewById<SmoothCheckBox>(ViewIds.checkbox)?.let {
                BaseApplication.context.saveBoolean("SP_BOND_MONEY_SHOW",
                    !it.isChecked
                )
            }
        }
        findViewById<TextView>(ViewIds.close_tv)?.setOnClickListener {
            dismiss()
        }
    }
}
