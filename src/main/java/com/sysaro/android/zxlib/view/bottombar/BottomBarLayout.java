package com.sysaro.android.zxlib.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部导航栏：点击其中的 BottomBarItem 切换选中项，并回调之前与当前的位置（两者相同即为重复点击）
 */
public class BottomBarLayout extends LinearLayout {

    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BottomBarItem) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = currentItem;
                    setCurrentItem(indexOfChild(v));
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected((BottomBarItem) v, previous, currentItem);
                    }
                }
            });
            child.setSelected(indexOfChild(child) == currentItem);
        }
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
