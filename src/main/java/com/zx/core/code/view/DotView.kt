/*
 * Draws a filled, anti-aliased circle at the view's center in the current color.
 */
package com.zx.core.code.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

public class DotView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    val paint: Paint = Paint()
    var color: Int = Color.parseColor("#BBBBBB")

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = color
        // The radius comes from width alone, so a 20x40 view gets radius 10 centered at (10, 20).
        // A new color shows on the next draw.
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (width / 2).toFloat(), paint)
    }
}
