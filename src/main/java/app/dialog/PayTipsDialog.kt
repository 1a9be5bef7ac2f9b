/*
 * Builds a payment tips dialog from a JSON object: a highlighted penalty line, HTML text from
 * "tips", and an OK button labelled from "nowPayMoney". Both the OK and close taps go through
 * TipsClickListener, which reports to the dialog's onClickListener with its own code.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.highlightText
import app.net.core.parsePayMoney
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.R

/**
 *  描述: 支付提示dialog
 */
class PayTipsDialog(activity: Activity, val data: JSONObject) : BaseDialog(activity) {

    init {
        // A width of -1 is MATCH_PARENT, so the dialog spans the window width.
        window?.attributes?.width = -1
        findViewById<TextView>(ViewIds.tips2_tv)?.text = "若违反以上规定,罚款5~100元并责令整改!".highlightText(
            Color.parseColor("#FF5C4F"),
            "5~100元"
        )
        // Newer releases need the flags overload of fromHtml; older ones only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(ViewIds.money_tips_tv)?.text = Html.fromHtml(data.getString("tips"), 16)
        } else {
            findViewById<TextView>(ViewIds.money_tips_tv)?.text = Html.fromHtml(data.getString("tips"))
        }
        val money = data.getBigDecimal("nowPayMoney").parsePayMoney()
        // A positive amount, such as 12.5, gives "支付12.5元去修改". Zero or less gives "我知道啦~".
        findViewById<TextView>(ViewIds.ok_tv)?.text = if (money.toFloat() > 0) "支付${money}元去修改" else "我知道啦~"
        findViewById<TextView>(ViewIds.ok_tv)?.setOnClickListener(TipsClickListener(0, this))
        findViewById<ImageView>(ViewIds.close_iv)?.setOnClickListener(TipsClickListener(1, this))
    }

    override fun getContentLayoutId(): Int =
        R.layout.dialog_pay_tips


    override fun init() {
    }

    /**
     * Index 0 (OK) reports code 2, and index 1 (close) reports code 1. Any other index throws.
     */
    class TipsClickListener(val index: Int, val dialog: PayTipsDialog)  : View.OnClickListener{

        override fun onClick(v: View?) {
            when(index) {
                0 -> {
                    dialog.onClickListener?.onClick(dialog, 2)
                }
                1 -> {
                    dialog.onClickListener?.onClick(dialog, 1)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

    }

}
