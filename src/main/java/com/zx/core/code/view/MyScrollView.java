/*
 * ScrollView that, on every scroll change with a listener set, reaches the task details screen
 * through that listener and sets its title bar background alpha from the vertical scroll offset.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.zx.core.code.activity.TaskDetailsScrollListener;

import app.net.core.AppUtils;

public class MyScrollView extends ScrollView {

    public OnScrollListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        OnScrollListener listener = scrollListener;
        // With no listener set, scrolling only updates the ScrollView itself.
        if (listener != null) {
            int scrollY = getScrollY();
            // The listener is the task details screen: its title bar fades in as the content scrolls.
            TaskDetailsScrollListener detailsListener = (TaskDetailsScrollListener) listener;
            // Alpha grows linearly with scrollY: if getDp1Px() returns 3 the factor is 150/254 ≈
            // 0.59, so scrollY 100 gives 59 and scrollY 500 gives 295, which the check below caps
            // at 255.
            int alpha = (int) (scrollY * (AppUtils.getDp1Px() * 50 / 254.0F));
            if (alpha > 254.0F) {
                alpha = 255;
            } else if (alpha <= 0) {
                alpha = 0;
            }
            detailsListener.this$0.title_layout.setBackgroundColor(Color.argb(alpha, 255, 64, 64));
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollListener {
    }

}
