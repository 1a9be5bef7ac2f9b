/*
 * NestedScrollView that keeps scrolling itself, taking all of a nested child's scroll, until its
 * scroll position reaches the top of a chosen target view. That target is named by a layout
 * attribute and looked up the first time it is needed.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.resource.ids.Styleable;

public class RecyclerNestedScrollView extends NestedScrollView {

    public int targetViewId = 0;
    public View targetView;

    public RecyclerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RecyclerNestedScrollView);
        // Index 0 of the styleable holds the target view id; 0 is used when it is absent.
        targetViewId = a.getResourceId(0, 0);
    }

    @Override
    public void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed, final int type) {

        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // The lookup is lazy because children may not exist yet when the constructor runs; once
        // found, the view is cached.
        if (targetView == null) {
            targetView = findViewById(targetViewId);
        }

        // If the target's top is 300 and scrollY is 100, a dy of 40 is consumed entirely here and
        // this view scrolls to 140; once scrollY reaches 300 the child scrolls instead.
        if (targetView != null && getScrollY() < targetView.getTop()) {
            consumed[0] = dx;
            consumed[1] = dy;
            scrollBy(0, dy);
        }
    }

}
