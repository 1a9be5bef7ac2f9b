/*
 * Animates a check mark inside a circle by redrawing every 10 ms. Each onDraw advances
 * animProgress by 10 and sweeps the circle counterclockwise from 235°, making a full turn when it
 * reaches 100. After that, the short stroke of the tick grows 5 px per frame, and then the long
 * stroke climbs up and to the right from its tip. The leg fields carry state between frames, so
 * the animation plays once per view instance.
 */
package com.sysaro.android.zxlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DrawHookView extends View {

    public int animProgress   = 0;
    public int shortLegLength = 0;
    public int shortLegOffset = 0;
    public int longLegLength  = 0;
    public int longLegOffset  = 0;
    public int color          = 0XFF386B3B;

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        animProgress += 10;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // For a 130 px wide view, the circle is centred at (65, 65) with radius 61, the tick
        // starts at (39, 65), width is 60 and the short leg stops at 20 px.
        int startX = getWidth() / 2;
        startX = startX - getWidth() / 5;
        int startY = getWidth() / 2;
        int width = getWidth() / 2 - 5;
        RectF rectF = new RectF(startY - width - 1, startY - width - 1, startY + width + 1, startY + width + 1);
        canvas.drawArc(rectF, 235, -animProgress * 360 / 100, false, paint);
        if (animProgress >= 100) {
            if (shortLegLength < (width / 3)) {
                shortLegLength += 5;
                shortLegOffset += 5;
            }
            canvas.drawLine(startX, startY, startX + shortLegLength, startY + shortLegOffset, paint);
            // This is reached only when width/3 is a multiple of 5. It starts the long leg at the
            // short leg's tip and nudges the short leg past the limit, so it runs once.
            if(shortLegLength==(width/3)){
                longLegLength=shortLegLength;
                longLegOffset=shortLegOffset;
                shortLegLength++;
                shortLegOffset++;
            }
            if (shortLegLength >= (width / 3) && longLegLength <= width / 1.5) {
                longLegLength += 5;
                longLegOffset -= 5;
            }
            canvas.drawLine(startX + shortLegLength - 1, startY + shortLegOffset, startX + longLegLength, startY + longLegOffset, paint);
        }
        // Frames keep being scheduled while the long leg is no longer than width.
        if (longLegLength <= width) {
            postInvalidateDelayed(10);
        }
    }

}
