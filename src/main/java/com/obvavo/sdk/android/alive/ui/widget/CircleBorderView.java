package com.obvavo.sdk.android.alive.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** The ring around the face: grey while waiting, filled over the recording time while the actions are recorded. */
public class CircleBorderView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recorded = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float progress;

    public CircleBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8f);
        ring.setColor(Color.LTGRAY);
        recorded.set(ring);
        recorded.setColor(Color.parseColor("#2E7CF6"));
    }

    public void setRecodingState(long duration, boolean recording) {
        if (animator != null) animator.cancel();
        progress = 0f;
        if (recording) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, ring);
        canvas.drawArc(oval, -90, 360 * progress, false, recorded);
    }
}
