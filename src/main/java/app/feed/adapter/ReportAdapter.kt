/*
 * Binds report records held as fastjson JSONObjects. Each row shows the reporter's avatar, plus
 * the report type, reporter ID and time with fixed Chinese labels. A reply area's text, colour and
 * enabled state follow taskerState.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.helper.AppHelper
import com.alibaba.fastjson.JSONObject

class ReportAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder, JSONObject>(context) {


    override fun getLayoutId(): Int {
        return R.layout.item_report
    }

    /**
     * Returns a CachedViewHolder so onBindViewHolder can cast back and use its findViewById.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cachedViewHolder = holder as CachedViewHolder
        val headerView = cachedViewHolder.findViewById<ImageView>(R.id.receiver_header)
        val reportType = cachedViewHolder.findViewById<TextView>(R.id.tv_report_type)
        val reportId = cachedViewHolder.findViewById<TextView>(R.id.tv_report_id)
        val reportTime = cachedViewHolder.findViewById<TextView>(R.id.tv_report_time)
        val replyContainer = cachedViewHolder.findViewById<LinearLayout>(R.id.rl_type)
        val replyText = cachedViewHolder.findViewById<TextView>(R.id.tv_type)
        val model = data[position]
        // The progressholder mipmap and the header drawable are passed as the two fallback images
        // for the avatar.
        AppHelper.loadImageWithPlaceholder(model.getString("plaintiffAvatar"), headerView, R.mipmap.progressholder, R.drawable.header)
        reportType.text = "举报类型：" + model.getString("typeName")
        reportId.text = "举报用户ID：" + model.getString("plaintiffId")
        reportTime.text = "举报时间：" + model.getString("createdTime")

        // getIntValue yields 0 for a missing key, so only an explicit 1 enables the reply area.
        // Any other value, including a missing one, shows 已处理 in grey and disabled.
        if (model.getIntValue("taskerState") == 1){
            // Both branches set the enabled state, the text and the colour, so a recycled row
            // never keeps the previous record's look.
            replyContainer.isEnabled = true
            replyText.text = "未处理/回复"
            replyText.setTextColor(Color.WHITE)
        }else{
            replyContainer.isEnabled = false
            replyText.text = "已处理"
            replyText.setTextColor(Color.parseColor("#9FA0A0"))
        }

    }

}
