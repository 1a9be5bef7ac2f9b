/*
 * Shows a single-choice list of titles, and a checkbox marks the item at selectedPosition. A row
 * tap toggles the checkbox, records the position if the box is now checked, and rebinds all rows
 * so only one stays checked. Items whose type equals TRT_02 get a fixed note appended on a new
 * line and several spans layered over the combined text. All other items show their title
 * unchanged.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.net.core.applyForegroundColorToKeywords
import app.net.core.applyRelativeSizeSpans
import app.net.core.applyStyleSpansToKeywords
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox

/**
 * 通用单选
 */
internal class TitleChoiceAdapter(con: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(con) {

    override fun getLayoutId(): Int = R.layout.item_title_choice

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

        @Suppress("PrivatePropertyName", "LocalVariableName")
        val TRT_02 = "TRT_02"
        var title: CharSequence = centity.getString("title")
        if (centity.getString("type") == TRT_02) {
            // The spans are applied in this order to the combined title-plus-note text: the
            // keyword 违规引流 in #FF0000, the original title with style 1, the note reduced to 0.8
            // times the normal size, and finally the note in #999999.
            val s =
                StringBuilder().append(title).append('\n').append("(注:若平台核实确实存在违规引流，将奖励前3名举报者)").toString()
            var builder = applyForegroundColorToKeywords(s, Color.parseColor("#FF0000"), "违规引流")
            builder = applyStyleSpansToKeywords(builder, 1, centity.getString("title"))
            builder = applyRelativeSizeSpans(builder, 0.8f, "(注:若平台核实确实存在违规引流，将奖励前3名举报者)")
            title = applyForegroundColorToKeywords(
                builder, Color.parseColor("#999999"),
                "(注:若平台核实确实存在违规引流，将奖励前3名举报者)"
            )
        }
        val tvChildText = cacheHolder.getView<TextView>(R.id.title_tv)
        // title is a CharSequence, so the spans built above are kept when it is set on the view.
        tvChildText.text = title

        val imSel = cacheHolder.getView<SmoothCheckBox>(com.king.zxing.R.id.checkbox)
        // The checkbox is disabled so it ignores direct taps, and only the row click below changes
        // it.
        imSel.isEnabled = false
        imSel.setChecked(selectedPosition == position, false)
        cacheHolder.itemView.setOnClickListener {
            imSel.isChecked = !imSel.isChecked
            if (imSel.isChecked) selectedPosition = position
            // Rebinding every row recomputes each checkbox from selectedPosition, which clears the
            // previously chosen row.
            notifyDataSetChanged()
        }
    }

}
