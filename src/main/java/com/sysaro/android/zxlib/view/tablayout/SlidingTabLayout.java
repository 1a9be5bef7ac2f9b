package com.sysaro.android.zxlib.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的滑动标签栏：标题取自 PagerAdapter，点击标签切换页面，翻页时更新选中标签
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int currentTab;
    private final java.util.Set<Integer> dots = new java.util.HashSet<>();
    private final java.util.Map<Integer, Integer> msgs = new java.util.HashMap<>();
    private final Paint msgTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#FF584B"));
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(pager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(Color.parseColor(selected ? "#333333" : "#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /** Marks the tab at [position] with a red dot (something new on that page). */
    public void showDot(int position) {
        dots.add(position);
        invalidate();
    }

    /** Shows [num] in a red badge on the tab at [position] (e.g. how many tasks that page holds). */
    public void showMsg(int position, int num) {
        msgs.put(position, num);
        invalidate();
    }

    public void hideMsg(int position) {
        msgs.remove(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float half = 10 * density, cx = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(cx - half, getHeight() - 3 * density, cx + half, getHeight(), indicatorPaint);
        }
        for (int position : dots) {
            View dotted = tabsContainer.getChildAt(position);
            if (dotted != null) {
                canvas.drawCircle(dotted.getRight() - 8 * density, 8 * density, 3 * density, indicatorPaint);
            }
        }
        msgTextPaint.setColor(Color.WHITE);
        msgTextPaint.setTextSize(9 * density);
        msgTextPaint.setTextAlign(Paint.Align.CENTER);
        for (java.util.Map.Entry<Integer, Integer> msg : msgs.entrySet()) {
            View badged = tabsContainer.getChildAt(msg.getKey());
            if (badged != null) {
                float cx = badged.getRight() - 10 * density, cy = 9 * density;
                canvas.drawCircle(cx, cy, 7 * density, indicatorPaint);
                canvas.drawText(String.valueOf(msg.getValue()), cx, cy + 3 * density, msgTextPaint);
            }
        }
    }
}
