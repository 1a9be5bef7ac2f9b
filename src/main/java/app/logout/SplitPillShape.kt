/*
 * Fills the shape's whole bounds in one red, with rounded top corners and square bottom corners,
 * by painting a rounded rectangle and a plain one that overlap.
 */
package app.logout

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.shapes.Shape
import app.image.sizeA

class SplitPillShape : Shape() {
    override fun draw(canvas: Canvas?, paint: Paint?) {
        val width = width
        val height = height
        val radius = sizeA * 8f
        // rounded upper rect overlapped by a square lower rect, so only the top corners stay rounded
        val topRect = RectF(0f, 0f, width, radius + height / 2)
        // With height 40 and radius 8, the top spans 0–28 and the bottom spans 12–40.
        val bottomRect = RectF(0f, height / 2 - radius, width, height)

        // Nothing is drawn when paint is null; otherwise the caller's Paint keeps the color and
        // style set here.
        paint?.run {
            color = Color.parseColor("#FF433C")
            isAntiAlias = true
            style = Paint.Style.FILL
            canvas?.drawRoundRect(topRect, radius, radius, this)
            canvas?.drawRect(bottomRect, this)
        }
    }
}
