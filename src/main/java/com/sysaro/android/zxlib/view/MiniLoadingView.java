package com.sysaro.android.zxlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小号加载中动画：12 根辐条依次高亮旋转
 */
public class MiniLoadingView extends View {

    private static final int LINE_COUNT = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;
    private int step;

    public MiniLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (32 * density);
        paint.setColor(Color.parseColor("#999999"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(step * 360f / LINE_COUNT, cx, cy);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setAlpha(255 * (i + 1) / LINE_COUNT);
            canvas.drawLine(cx, cy - size / 2f + paint.getStrokeWidth(), cx, cy - size / 4f, paint);
            canvas.rotate(360f / LINE_COUNT, cx, cy);
        }
        canvas.restore();
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            step = (step + 1) % LINE_COUNT;
            postInvalidateDelayed(80);
        }
    }
}
