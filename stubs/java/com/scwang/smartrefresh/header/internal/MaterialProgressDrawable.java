// Stand-in for SmartRefreshLayout v1's MaterialProgressDrawable (com.scwang.smartrefresh.header.internal): an arc in the ring's current colour.
package com.scwang.smartrefresh.header.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaterialProgressDrawable extends Drawable {
    public final Ring mRing = new Ring();
    private final int mSize;

    public MaterialProgressDrawable(Context context) {
        mSize = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setColorSchemeColors(int... colors) {
        mRing.mColors = colors;
        mRing.setColorIndex(0);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float stroke = bounds.width() / 10f;
        bounds.inset(stroke * 2, stroke * 2);
        mRing.mPaint.setStrokeWidth(stroke);
        canvas.drawArc(bounds, -90, 270, false, mRing.mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mRing.mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRing.mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Ring {
        public int[] mColors = {0xFF2196F3};
        public int mColorIndex;
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Ring() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mColors[0]);
        }

        public void setColorIndex(int index) {
            mColorIndex = index;
            mPaint.setColor(mColors[index]);
        }
    }
}
