/*
 * Builds a title bar entirely in code. The constructor sizes the bar to cover the status bar plus
 * a fixed scaled height. It then creates a back button, a centred title and a right-hand text,
 * pins each to the parent with constraints, and finally applies any XML attributes. The setters
 * afterwards change text, visibility and click handlers on those same child views.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.image.CommonUtilsKt;
import app.resource.ids.Styleable;

public class TitleLayout extends ConstraintLayout {

    public TextView titleTv;
    public TextView rightTv;
    public FrameLayout backLayout;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // sm is a scale unit taken from CommonUtilsKt, and every size below is a multiple of it.
        int sm = CommonUtilsKt.getSizeA();
        setElevation(getResources().getDimension(2131165641));
        int statusBarHeight = getStatusBarHeight();
        // The height is 50 units plus the status bar, so with sm = 3 and a 72px status bar the bar
        // is 222px tall; -1 is MATCH_PARENT width.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, 50 * sm + statusBarHeight));
        setBackgroundResource(2131231576);
        // The top padding equal to the status bar height pushes the children below it, leaving 42
        // units of content height above the 8-unit bottom padding.
        setPadding(0, statusBarHeight, 0, 8 * sm);

        int color = getResources().getColor(2131100108);
        titleTv = new TextView(getContext());
        titleTv.setTextColor(color);
        titleTv.setTextSize(18);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);

        rightTv = new TextView(getContext());
        rightTv.setTextSize(13);
        rightTv.setTextColor(color);

        backLayout = new FrameLayout(getContext());
        ImageView backImg = new ImageView(getContext());
        backImg.setImageResource(2131623952);
        backImg.setImageTintList(ColorStateList.valueOf(color));
        backImg.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        // -2 is WRAP_CONTENT; the icon and the label both use centred gravity, so both sit on the
        // same centre point of the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        backLayout.addView(backImg, lp);
        TextView backTv = new TextView(getContext());
        backTv.setText("返回");
        backTv.setTextSize(10);
        backTv.setTextColor(color);
        backLayout.addView(backTv, new FrameLayout.LayoutParams(lp));

        // The back target is a 30-unit square anchored to the start edge and centred vertically by
        // its top and bottom constraints.
        int bgSize = 30 * sm;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(bgSize, bgSize);
        params.startToStart = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        addView(backLayout, params);

        // Width 0 with both left and right constraints stretches the title across the full bar, so
        // its centre gravity centres the text on the whole bar rather than on the space beside the
        // back button.
        params = new ConstraintLayout.LayoutParams(0, -2);
        params.rightToRight = ConstraintSet.PARENT_ID;
        params.leftToLeft = ConstraintSet.PARENT_ID;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        addView(titleTv, params);

        params = new ConstraintLayout.LayoutParams(-2, -2);
        params.rightMargin = sm * 10;
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.rightToRight = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        addView(rightTv, params);

        // attrs is null when the view is created from code; the title then stays empty and rightTv
        // keeps its default visibility with no text.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.TitleLayout);
            // Index 1 is the right-text flag, 2 the title and 0 the right text; hasRight defaults
            // to false, so the right text is hidden unless the attribute is set.
            boolean hasRight = a.getBoolean(1, false);
            String title = a.getString(2);
            String rightText = a.getString(0);

            titleTv.setText(title);
            rightTv.setVisibility(hasRight ? VISIBLE : GONE);
            rightTv.setText(rightText);
            a.recycle();
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when it isn't
     * found, in which case the bar gets no top inset.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setBackViewClickListener(OnClickListener l) {
        backLayout.setOnClickListener(l);
    }

    public void setRightText(CharSequence text) {

        // Null or empty text hides the view, which also removes its click area until non-empty
        // text is set again.
        if (TextUtils.isEmpty(text)) {
            rightTv.setVisibility(GONE);
        } else rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
    }

    public void setRightViewClickListener(OnClickListener l) {
        rightTv.setOnClickListener(l);
    }

    public void setTitle(CharSequence text) {
        titleTv.setText(text);
    }

}
