/*
 * Draws a rounded horizontal bar: a full-width background track, a progress fill from the left
 * edge to currentProgressWidth, and centred white text on top. Sizes and colours come from XML
 * attributes with density-scaled defaults, resolved once in the constructor into paints. The
 * setters only store values and do not call invalidate, so a change appears only on the next
 * redraw.
 */
package com.sysaro.android.zxlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.resources2.Styleables;

/**
 * 横向进度条
 *
 */
public class HorizontalProgressBar extends View {

    // 外部变量定义区
    public float totalProgress;

    // 内部变量定义区
    public Paint       backgroundPaint, progressPaint,
            tipsPaint;
    public String      tips;
    /**
     * Right edge of the progress fill in pixels, not a fraction; onDraw fills from 0 up to this
     * value.
     */
    public float       currentProgressWidth;
    /**
     * Bounds fed into the baseline formula in onDraw; while they stay at zero they add nothing to
     * it.
     */
    public Rect        textBounds       = new Rect();
    public Paint       textPaint;

    /**
     * Text drawn centred over the bar; setTextString replaces it.
     */
    public String      textString       = "准备中...";

    public int         progressHeight;
    public int         roundRectRadius;
    public int         tipsTextSize;
    public int         progressTextSize;
    public int         backgroundColor;
    public int         progressColor;


    // 构造函数定义区
    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each dimension falls back to a value converted for the current display: 1 dp bar height,
        // 5 dp corner radius, 15 sp tips text and 10 sp progress text.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.HorizontalProgressBar);
        progressHeight = typedArray.getDimensionPixelSize(
                Styleables.HorizontalProgressBar_progressHeight, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                                .getDisplayMetrics()));
        roundRectRadius = typedArray.getDimensionPixelSize(
                Styleables.HorizontalProgressBar_roundRectRadius, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                                .getDisplayMetrics()));
        tipsTextSize = typedArray.getDimensionPixelSize(
                Styleables.HorizontalProgressBar_progressTipsSize, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources()
                                .getDisplayMetrics()));
        progressTextSize = typedArray.getDimensionPixelSize(
                Styleables.HorizontalProgressBar_progressTextSize, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                                .getDisplayMetrics()));
        backgroundColor = typedArray.getColor(Styleables.HorizontalProgressBar_progressBackgroundColor,
                0XFFE1E5E8);
        progressColor = typedArray.getColor(Styleables.HorizontalProgressBar_progressColor, 0XFFF66B12);
        backgroundPaint = createPaint(progressHeight, backgroundColor, Style.FILL);
        progressPaint = createPaint(progressHeight, progressColor, Style.FILL);
        Paint callBackPaint = createPaint(1, Color.WHITE, Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(progressTextSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setAntiAlias(true);

        tipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipsPaint.setTextSize(tipsTextSize);
        tipsPaint.setColor(Color.WHITE);
        tipsPaint.setTextAlign(Align.CENTER);
        tipsPaint.setAntiAlias(true);
    }

    /*
     * 创建画笔
     */
    public final Paint createPaint(int strokWidth, int color, Style style) {
        // Builds an anti-aliased paint with round caps. With Style.FILL, the shapes drawn by
        // onDraw are filled, and the stroke width does not change their size.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first, so the progress fill paints over it using the same corner
        // radius.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), roundRectRadius, roundRectRadius,
                backgroundPaint);
        canvas.drawRoundRect(0, 0, currentProgressWidth, getHeight(), roundRectRadius,
                roundRectRadius, progressPaint);
        FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centres the text box vertically. With textBounds at zero, the offset is -(bottom + top)
        // / 2; for font metrics top -30 and bottom 8, that gives 11, so the baseline sits at
        // height/2 + 11.
        int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        // The x coordinate is the horizontal middle because textPaint aligns text to CENTER.
        canvas.drawText(textString, getWidth() / 2, getHeight() / 2 + baseline, textPaint);

    }

    public void setTotalProgress(float progress) {
        this.totalProgress = progress;
    }

    public void setTextString(String progressText) {
        this.textString = progressText;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }
}
