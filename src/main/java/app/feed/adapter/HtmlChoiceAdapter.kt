/*
 * Shows a single-choice list where each JSON item has an HTML title and an optional plain remark,
 * and a checkbox marks the item at selectedPosition. Tapping a row toggles its checkbox and, if
 * the box is now checked, records that row as the selection. notifyDataSetChanged then rebinds
 * every row, so the checkbox on the previously chosen row is cleared.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 通用单选 有描述
 */
internal class HtmlChoiceAdapter(con: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(con) {

    override fun getLayoutId(): Int = R.layout.item_html_choice

    /**
     * 选择位置
     */
    var selectedPosition = 0

    override fun createViewHolder(view: View): CachedViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val centity = data.get(position)
        val cacheHolder = holder as CachedViewHolder

        val title = centity.getString("title")
        val remark = centity.getString("remark")

        val tvRemark = cacheHolder.getView<TextView>(com.yjhb.android.feibang.R.id.tips_tv)
        // The remark is hidden when it is null or empty. Visibility is set in both branches
        // because holders are recycled between rows.
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = remark
        } else {
            tvRemark.visibility = View.GONE
        }

        val tvChildText = cacheHolder.getView<HtmlTextView>(R.id.title_tv)
        tvChildText.text = Html.fromHtml(title)

        val imSel = cacheHolder.getView<SmoothCheckBox>(com.king.zxing.R.id.checkbox)
        // The checkbox is disabled so it ignores direct taps, and only the row's click listener
        // changes it.
        imSel.isEnabled = false
        imSel.setChecked(selectedPosition == position, false)
        cacheHolder.itemView.setOnClickListener {
            imSel.isChecked = !imSel.isChecked
            if (imSel.isChecked) selectedPosition = position
            // Rebinding all rows recomputes every checkbox from selectedPosition.
            notifyDataSetChanged()
        }
    }

}
