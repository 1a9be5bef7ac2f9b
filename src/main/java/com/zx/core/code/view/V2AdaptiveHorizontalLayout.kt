/*
 * Builds a single horizontal row from a label, a name and a stats text. On first use it waits for
 * a layout pass to learn its own width, reports that width through a callback, and then builds the
 * row. If the natural widths plus margins exceed the known width, the leading label is hidden.
 * Every build replaces the previous row.
 */
package com.zx.core.code.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.image.sizeA
import app.net.core.applyForegroundColorToKeywords

class V2AdaptiveHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    init {
        // Calls `super` directly because the overridden `setOrientation` ignores every call.
        super.setOrientation(HORIZONTAL)
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * `dpUnit` scales every padding, margin and the width cap below.
     */
    private val dpUnit = sizeA
    /**
     * A value of 0 means the width is not known yet, so the next `addRecord` defers its build.
     */
    var adaptiveWidth = 0

    override fun setOrientation(orientation: Int) {
        // 禁止修改布局方向
    }

    /**
     * Both specs are UNSPECIFIED, so this returns the view's natural width regardless of how much
     * room the parent has.
     */
    fun measureView(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredWidth
    }

    fun addRecord(category: String, name: String, success: Int, balance: Int, callback: (Int) -> Unit) {
        // `post` runs after layout, when `measuredWidth` is set; the callback gets the width
        // before the row is built.
        if (adaptiveWidth == 0) {
            post(object : Runnable {
                override fun run() {
                    adaptiveWidth = measuredWidth
                    callback.invoke(adaptiveWidth)
                    buildRow(category, name, success, balance)
                }
            })
            return
        }
        buildRow(category, name, success, balance)
    }

    fun buildRow(category: String, name: String, success: Int, balance: Int) {
        val labelView = TextView(context).apply {
            setPadding(5 * dpUnit, 1 * dpUnit, 5 * dpUnit, 1 * dpUnit)
            setBackgroundResource(2131231281)
            setTextColor(resources.getColor(2131099808))
            setSingleLine(true)
            gravity = Gravity.CENTER
            setEllipsize(TextUtils.TruncateAt.END)
            setTextSize(11f)
            text = category
        }
        val categoryView = TextView(context).apply {
            setPadding(5 * dpUnit, 1 * dpUnit, 5 * dpUnit, 1 * dpUnit)
            setBackgroundResource(2131231281)
            setTextColor(resources.getColor(2131099808))
            setSingleLine(true)
            // The name is capped at 145 units and ellipsized at the end beyond that.
            maxWidth = 145 * dpUnit
            gravity = Gravity.CENTER
            setEllipsize(TextUtils.TruncateAt.END)
            setTextSize(11f)
            text = name
        }
        val infoView = TextView(context).apply {
            setTextColor(resources.getColor(2131099808))
            setSingleLine(true)
            setEllipsize(TextUtils.TruncateAt.END)
            setTextSize(13f)
            categoryView.setIncludeFontPadding(false)
            val infoText = "${success}\u4EBA\u5DF2\u8D5A  剩余${balance}个"
            // Only this count prefix of `infoText` is drawn in the highlight colour.
            val highlightText = "${success}\u4EBA"
            text = applyForegroundColorToKeywords(
                infoText,
                resources.getColor(2131100043),
                highlightText
            )
            gravity = Gravity.END
        }

        // Adds the two margins (6 and 8 units) to the natural widths of the three views.
        val totalWidth = 6 * dpUnit + 8 * dpUnit +
                measureView(infoView) + measureView(labelView) + measureView(categoryView)

        var extraWidth = 0
        // `extraWidth` grows in steps of 2 until the row fits. Example: 305 against 300 stops at
        // 6. Any nonzero result hides the label.
        if (totalWidth > adaptiveWidth) {
            while (true) {
                val reducedWidth = totalWidth - extraWidth
                if (reducedWidth <= adaptiveWidth) {
                    break
                }
                extraWidth += 2
            }
        }

        // Clears the old views so repeated calls do not stack rows.
        removeAllViews()

        val labelParams = if (extraWidth == 0) {
            LayoutParams(-2, -2)
        } else {
            labelView.visibility = View.GONE
            LayoutParams(-2, -2)
        }
        addView(labelView, labelParams)

        val categoryParams = LayoutParams(-2, -2).apply {
            // The gap before the name is added only when the label is shown, so a hidden label
            // leaves no leading space.
            if (labelView.visibility == View.VISIBLE) {
                leftMargin = 6 * dpUnit
            }
        }
        addView(categoryView, categoryParams)

        // Width 0 with weight 1 gives the stats text all the remaining space, and END gravity
        // right-aligns it.
        val infoParams = LayoutParams(0, -2).apply {
            weight = 1f
            leftMargin = 8 * dpUnit
        }
        addView(infoView, infoParams)
    }
}
