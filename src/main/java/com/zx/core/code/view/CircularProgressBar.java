/*
 * Draws a stroked arc over a FrameLayout whose background is a ShapeDrawable with a CircleShape.
 * The constructor sets up the paint and background once, and onDraw draws the arc into a canvas
 * turned so that angle 0 points up.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.preview.CircleShape;

public class CircularProgressBar extends FrameLayout {

    public int strokeWidth = 10;
    public int progressColor = Color.parseColor("#FFC235");
    public int backgroundColor = Color.parseColor("#55000000");
    public Paint paint;
    public ShapeDrawable backgroundDrawable;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        backgroundDrawable = new ShapeDrawable();
        // CircleShape gets this view, so the background shape is built from the view it fills.
        backgroundDrawable.setShape(new CircleShape(this));
        setBackground(backgroundDrawable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Turning by -90 degrees around the centre moves angle 0 from three o'clock to twelve
        // o'clock.
        canvas.rotate(-90, getWidth() / 2, getHeight() / 2);
        // The oval is inset by half the stroke so the stroke stays inside the view: a 100px view
        // with strokeWidth 10 gives bounds 5 to 95.
        canvas.drawArc(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, 0, 0, false, paint);
        canvas.restore();
    }
}
