package com.obvavo.sdk.android.alive.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A scan line sweeping over the face circle while the service checks the face. */
public class CircleScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float position = -1f;

    public CircleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.parseColor("#2E7CF6"));
    }

    public void startDetectAnim() {
        stopDetectAnim();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopDetectAnim() {
        if (animator != null) animator.cancel();
        position = -1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0) return;
        float y = getHeight() * position;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
