// Stand-in for QMUI 1.x QMUITabSegment (com.qmuiteam.qmui.widget): one tab per ViewPager page title; a click turns the pager, the selected tab takes the selected colour.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class QMUITabSegment extends LinearLayout {
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF000000;
    private int tabTextSize;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        select(viewPager == null ? -1 : viewPager.getCurrentItem());
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        select(viewPager == null ? -1 : viewPager.getCurrentItem());
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        if (adapter != null) adapter.unregisterDataSetObserver(adapterObserver);
        this.viewPager = viewPager;
        adapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) viewPager.addOnPageChangeListener(pageListener);
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    private void populate() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
    }
}
