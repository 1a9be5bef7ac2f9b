package com.obvavo.sdk.android.alive.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/** A ring that empties over the count time (the time left to show the face). */
public class CountTimeProgressView extends View {
    public interface OnEndListener {
        void onAnimationEnd();

        void onClick(long countTime);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<OnEndListener> endListeners = new ArrayList<>();
    private ValueAnimator animator;
    private long countTime;
    private float startAngle;
    private float progress;

    public CountTimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.parseColor("#2E7CF6"));
        setOnClickListener(v -> {
            for (OnEndListener l : endListeners) l.onClick(countTime);
        });
    }

    public void addOnEndListener(OnEndListener listener) {
        endListeners.add(listener);
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void startCountTimeAnimation() {
        cancelCountTimeAnimation();
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(countTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) for (OnEndListener l : endListeners) l.onAnimationEnd();
            }
        });
        animator.start();
    }

    public void cancelCountTimeAnimation() {
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle - 90, 360 * progress, false, paint);
    }
}
