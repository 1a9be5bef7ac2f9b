/*
 * Draws a filled ball centred in the view, with optional vertical lines above and below it that
 * stop 5dp short of the ball. Colours come from layout attributes, and the setters change fields
 * that are read on the next draw.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resource.ids.Styleable;
import app.net.core.AppUtils;

public class SmallBallView extends View {

    public int ballColor, lineColor;
    public Paint paint;
    public boolean showTopLine=true;
    public boolean showBottomLine=true;

    public SmallBallView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.SmallBallView);
        // Styleable index 0 is the ball colour, with red as the default; index 1 is the line
        // colour, with gray as the default.
        ballColor = a.getColor(0, Color.RED);
        lineColor = a.getColor(1, Color.GRAY);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(ballColor);
        // The radius is half the width, so the ball spans the full width, and extra height is left
        // for the lines.
        canvas.drawCircle(getWidth()/2,getHeight()/2, getWidth()/2, paint);
        // dh is the distance from the top to the ball's top edge: a 20px wide, 60px tall view
        // gives 30 - 10 = 20.
        float dh = getHeight()/2-getWidth()/2;
        paint.setColor(lineColor);
        if(showTopLine)
        canvas.drawLine(getWidth()/2, dh-AppUtils.getDp1Px()*5,getWidth()/2, 0, paint);
        if(showBottomLine) {
            canvas.save();
            // Turning 180 degrees around the centre mirrors the top line, so the same drawLine
            // call draws the bottom line.
            canvas.rotate(180f,getWidth()/2,getHeight()/2);
            canvas.drawLine(getWidth() / 2, dh - AppUtils.getDp1Px() * 5, getWidth() / 2, 0, paint);
            canvas.restore();
        }
    }

    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public void setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
    }
}
