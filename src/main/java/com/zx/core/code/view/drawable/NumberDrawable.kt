package com.zx.core.code.view.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A round badge that shows a number (the stage of a reward). */
class NumberDrawable : Drawable() {
    var backgroundColor = Color.RED
    var textColor = Color.WHITE
    var count = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = minOf(b.width(), b.height()) / 2f
        paint.color = backgroundColor
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint)
        paint.color = textColor
        paint.textSize = radius
        canvas.drawText(count.toString(), b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
