/*
 * Shows withdrawal records from JSONObject data in item_withdraw_record. Each row has a title
 * chosen from target, a labelled createTime, a remark line and the amount with a smaller 元 suffix.
 * The status decides whether the remark is coloured.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.net.core.AppUtils
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject

class WithdrawRecordAdapter(context: Context) : SimpleRecyclerAdapter<CachedViewHolder, JSONObject>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_withdraw_record
    }

    override fun createViewHolder(v: View): CachedViewHolder {
        return CachedViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cvh = holder as CachedViewHolder
        val json = data[position]
        val target = json.getIntValue("target")
        var typeString: String
        // A target of 11 gives the title 支付宝提现 and 10 gives 微信提现. Any other value leaves the title
        // empty, including a missing one, which getIntValue reads as 0.
        typeString = when (target) {
            11 -> "支付宝提现"
            10 -> "微信提现"
            else -> ""
        }
        val type = cvh.findViewById<TextView>(R.id.title_tv)
        type.text = typeString
        val time = cvh.findViewById<TextView>(R.id.time_tv)
        time.text =
            TextHelper.stringToBuilder("提现时间：").append(json.getString("createTime")).toString()
        val note = cvh.findViewById<TextView>(R.id.remark_tv)
        val tips = json.getString("remark")
        val s = json.getIntValue("status")
        // Only statuses 4 and 7 pass the remark as the keyword to colour #FF0310. Other statuses
        // show the same label and remark uncoloured.
        note.text = if (s == 4 || s == 7) {
            AppUtils.applyForegroundColorToKeywords(
                TextHelper.concatTwoStrings(
                    "备        注：",
                    tips
                ), Color.parseColor("#FF0310"), tips
            )
        } else {
            TextHelper.concatTwoStrings("备        注：", tips)
        }
        val money = cvh.findViewById<TextView>(R.id.money_tv)
        // For money "12.5" the text is "12.5元", with 0.75 and 元 passed to applyRelativeSizeSpans.
        money.text =
            AppUtils.applyRelativeSizeSpans(json.getString("money") + "元", 0.75f, "元")
    }
}
