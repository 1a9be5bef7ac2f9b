/*
 * Backs an expandable question-and-answer list built from a list of JSON objects, and builds every
 * row view in code rather than from a layout. Each object is one group: its header shows a
 * numbered question from the "problem" field, and its single child shows the "answer" field. A new
 * view is created on every call and convertView is never reused, so a redraw always reflects the
 * current data and expansion state. data is a plain property, so after data is replaced the owner
 * has to notify the adapter itself.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.net.core.AppUtils
import app.net.core.dp1px
import com.alibaba.fastjson.JSONObject

internal class FaqExpandableAdapter2(private val context: Context) : BaseExpandableListAdapter() {

    /**
     * While this is null, getGroupCount returns 0, so the list asks for no rows and the !!
     * dereferences below are not reached.
     */
    var data: List<JSONObject>? = null

    /**
     * Returns the whole group object whatever childPosition is, because each group has exactly one
     * child.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = data!![groupPosition]

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groupPosition.toLong()

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View{
        return TextView(context).apply {
            text = data!![groupPosition].getString("answer")
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextIsSelectable(true)
            // The 15 dp group padding plus the 35 dp number column makes 50 dp, so the answer's
            // left edge lines up with the question text above it.
            setPadding(50 * dp1px, 8 * dp1px, 50 * dp1px, 8 * dp1px)
            textSize = 12f
            setTextColor(Color.parseColor("#808080"))
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroup(groupPosition: Int): Any = data!![groupPosition]

    override fun getGroupCount(): Int = data?.size ?: 0

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            val queId = TextView(context).apply {
                setTextColor(Color.parseColor("#FF423A"))
                // For groupPosition 0 this gives "Q1:". The span from index 1 to the end covers
                // everything after "Q", so "1:" is drawn at 75% of the normal size.
                val que = "Q${groupPosition + 1}:"

                text = AppUtils.applyRelativeSizeSpan(que, 1, que.length, 0.75f)

                // A fixed minimum width keeps the question text aligned whether the label reads
                // "Q9:" or "Q10:".
                minWidth = dp1px * 35
            }
            addView(queId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val queContent = TextView(context).apply {
                text = data!![groupPosition].getString("problem")
                val b = Typeface.DEFAULT_BOLD
                typeface = b
                setTextIsSelectable(true)
                // A width of zero with weight 1 lets the question fill all the space left after
                // the number column and wrap inside it.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (layoutParams is LinearLayout.LayoutParams) {
                    (layoutParams as LinearLayout.LayoutParams).weight = 1.0f
                }

                // The arrow follows isExpanded. Because the view is rebuilt on each call, the
                // arrow flips when the list redraws the group after a toggle.
                val rid = if (isExpanded) R.mipmap.arrow_up
                else R.mipmap.arrow_down
                val drawable = context.getDrawable(rid)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(null, null, drawable, null)
                setTextColor(Color.parseColor("#1A1A1A"))
            }

            setBackgroundColor(Color.WHITE)
            addView(queContent)
            setPadding(15 * dp1px, 15 * dp1px, 15 * dp1px, 15 * dp1px)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Ids are only positions, so they do not follow an item when the data changes.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
