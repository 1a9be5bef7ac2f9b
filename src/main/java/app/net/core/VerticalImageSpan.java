/*
 * Draws a drawable within a line of text, aligned to the line bottom or baseline and raised by
 * verticalOffset pixels.
 */
package app.net.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class VerticalImageSpan extends ImageSpan {
    public final Drawable image;
    public final int verticalOffset;
    public VerticalImageSpan(Drawable wrapped, Drawable drawable, int verticalOffset) {
        super(wrapped);
        image = drawable;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // The drawable passed to super sizes the span, but image is what gets painted, so its
        // bounds must be set. For example, bottom 100, bounds bottom 40, descent 8 and offset 4
        // with baseline alignment translate to 48.
        int transY = bottom - image.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY - verticalOffset);
        image.draw(canvas);
        canvas.restore();
    }
}
