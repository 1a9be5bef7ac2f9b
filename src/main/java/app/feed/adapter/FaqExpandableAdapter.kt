/*
 * Builds an FAQ list for an ExpandableListView from a list of JSONObjects, creating every view in
 * code rather than from a layout. Each entry is one group. Its header shows a numbered "Q" label,
 * the question and an up or down arrow. Its single child renders the entry's answer as HTML. Group
 * and child lookups both return the same JSONObject, and ids are the group position.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.image.openRouterUrl
import app.net.core.applyRelativeSizeSpan
import app.net.core.dp1px
import com.alibaba.fastjson.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class FaqExpandableAdapter(val context: Context) : BaseExpandableListAdapter() {
    /**
     * Null counts as empty. The getters use data!!, so data must be set before any group is
     * requested.
     */
    var data: List<JSONObject>? = null

    override fun getGroupCount(): Int {
        return data?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each question has exactly one child, the answer view.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return data!![groupPosition]
    }

    override fun getChild(
        groupPosition: Int,
        childPosition: Int
    ): Any {
        return data!![groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(
        groupPosition: Int,
        childPosition: Int
    ): Long {
        // The child id reuses the group position, which stays unique because each group has only
        // one child.
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val textView = TextView(context)
        textView.setTextColor(Color.parseColor("#FF423A"))
        // Numbering is one-based. Group 0 gives "Q1:", so the span call gets start 1, end 3 and
        // factor 0.75.
        val title = "Q" + (groupPosition + 1) + ":"
        textView.text = title.applyRelativeSizeSpan(1, title.length, 0.75f)
        // Gives the label at least 35 times dp1px of width, so short labels take the same space
        // and questions line up across rows.
        textView.minWidth = 35 * dp1px
        linearLayout.addView(
            textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textView2 = TextView(context)
        val question = data!![groupPosition].getString("question")
        textView2.setTypeface(Typeface.DEFAULT_BOLD)
        textView2.text = question
        // Zero width plus weight 1 lets the question fill whatever width the label leaves in the
        // horizontal row.
        textView2.layoutParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (textView2.layoutParams is LinearLayout.LayoutParams) {
            (textView2.layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
        // The arrow follows isExpanded. It needs explicit bounds because setCompoundDrawables,
        // unlike the WithIntrinsicBounds variant, does not set them.
        val drawable: Drawable = context.getDrawable(
            if (isExpanded) R.mipmap.arrow_up else R.mipmap.arrow_down
        )!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView2.setCompoundDrawables(null, null, drawable, null)
        textView2.setTextColor(Color.parseColor("#1A1A1A"))
        linearLayout.setBackgroundColor(Color.WHITE)
        linearLayout.addView(textView2)
        linearLayout.setPadding(dp1px * 15, dp1px * 15, dp1px * 15, dp1px * 15)
        linearLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return linearLayout
    }

    override fun isChildSelectable(
        groupPosition: Int,
        childPosition: Int
    ): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val htmlTextView = HtmlTextView(context)
        val imageGetter = HtmlHttpImageGetter(htmlTextView, null, true)
        // Link taps open the href through openRouterUrl. Returning true reports the tap as
        // handled.
        htmlTextView.setOnClickATagListener { widget, spannedText, href ->
            openRouterUrl(context, href)
            true
        }
        // The answer field is rendered as HTML, with images fetched by HtmlHttpImageGetter into
        // this same view.
        htmlTextView.setHtml(data!![groupPosition].getString("answer"), imageGetter)
        htmlTextView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        htmlTextView.setPadding(
            dp1px * 50,
            dp1px * 8,
            dp1px * 50,
            dp1px * 8
        )
        htmlTextView.textSize = 12f
        htmlTextView.setTextColor(Color.parseColor("#808080"))
        htmlTextView.setBackgroundColor(Color.WHITE)
        return htmlTextView
    }
}
