/*
 * Shows payment rule tips for a pending change, using the "tips" HTML string and the "nowPayMoney"
 * amount from the params JSON. The static rule lines get grey, 75%-size parentheticals and a red
 * fine range. The confirm and close controls pass click codes 2 and 1 to onClickListener, and the
 * caller decides what each code does.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.helper.AppHelper
import app.net.core.highlight
import app.net.core.relativeSize
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject

/**
 * 功能: 支付提示
 */
class PayTipsDialog2(activity: Activity, val params: JSONObject) : BaseDialog(activity) {

    init {
        window?.run {
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val source = "本平台APP的Logo(未经官方授权，禁止使用)\n" +
                "其他APP的Logo(如微信/QQ/淘宝/支付宝/拼多多/美团...等等)"
        val colored = source.highlight(
            Color.parseColor("#999999"),
            "(未经官方授权，禁止使用)",
            "(如微信/QQ/淘宝/支付宝/拼多多/美团...等等)"
        )
        // Sizing is applied to the already coloured text, so the same two parentheticals end up
        // both grey and shrunk.
        findViewById<TextView>(ViewIds.tips1_tv)?.text = colored.relativeSize(
            0.75F,
            "(未经官方授权，禁止使用)",
            "(如微信/QQ/淘宝/支付宝/拼多多/美团...等等)"
        )
        findViewById<TextView>(ViewIds.tips2_tv)?.text = "若违反以上规定,罚款5~100元并责令整改!".highlight(
            Color.parseColor("#FF5C4F"),
            "5~100元"
        )
        // From API 24 the flags overload is used, with div separators rendered as single line
        // breaks; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            findViewById<TextView>(ViewIds.money_tips_tv)?.text = Html.fromHtml(
                params.getString("tips"),
                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
            )
        } else {
            findViewById<TextView>(ViewIds.money_tips_tv)?.text = Html.fromHtml(
                params.getString("tips")
            )
        }
        val nowPayMoney = AppHelper.normalizeDecimal(params.getBigDecimal("nowPayMoney"))
        findViewById<TextView>(ViewIds.ok_tv)?.let {
            // A positive amount, for example 5, gives "支付5元去修改" with the normalized value
            // inserted; zero or less gives "我知道啦~".
            it.text =
                if (nowPayMoney.toFloat() > 0) "支付" + nowPayMoney + "元去修改" else "我知道啦~"
            it.setOnClickListener {
                onClickListener?.onClick(this, 2)
            }
        }
        findViewById<ImageView>(ViewIds.close_iv)?.setOnClickListener {
            onClickListener?.onClick(this, 1)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_pay_tips_dialog2
    }

    override fun init() {

    }
}
