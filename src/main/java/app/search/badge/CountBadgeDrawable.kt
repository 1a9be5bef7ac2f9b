/*
 * Draws a badge: a filled circle in backgroundColor with count centered on it in textColor. The
 * colors and textSize are read on every draw, so a change shows the next time the drawable is
 * drawn.
 */
package app.search.badge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.net.core.spToPx

/**
 * 角标绘图
 */
class CountBadgeDrawable : Drawable() {

    private val paint = Paint()

    var count = 1

    /**
     * 背景色
     */
    var backgroundColor = Color.RED

    /**
     * 文字颜色
     */
    var textColor = Color.WHITE

    /**
     * 文字大小
     */
    var textSize = spToPx(11f)

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        // Set again here because init copies textSize only once.
        paint.textSize = textSize
        // 画圆形背景
        paint.color = backgroundColor
        // Centered on the bounds with a radius of half the width, so the circle spans the full
        // width.
        canvas.drawCircle(
            (bounds.width() / 2).toFloat(),
            (bounds.height() / 2).toFloat(),
            (bounds.width() / 2).toFloat(), paint
        )
        // 画文字 垂直居中
        paint.color = textColor
        val metrics = paint.getFontMetrics()
        val h = (metrics.bottom - metrics.top)
        // The baseline centers the font box. Height 40, top -12 and bottom 4 give h 16 and a
        // baseline of 40 - 12 - 4 = 24, so the text box runs from 12 to 28, centered on 20.
        canvas.drawText(
            count.toString(), (bounds.width() / 2).toFloat(),
            bounds.height() - (bounds.height() - h) / 2 - metrics.bottom, paint
        )
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
