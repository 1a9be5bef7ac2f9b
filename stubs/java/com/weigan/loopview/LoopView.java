// Stand-in for LoopView (com.weigan:loopview): a NumberPicker over the items; turning it reports the scroll and the selected index.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemScrollListener onItemScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemScrollListener != null) onItemScrollListener.onItemScrolling(this, newVal, scrollState, 0);
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(newVal);
        });
        setOnScrollListener((view, state) -> {
            int oldState = scrollState;
            scrollState = state;
            if (onItemScrollListener != null) onItemScrollListener.onItemScrollStateChanged(this, getValue(), oldState, state, 0);
        });
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setInitPosition(int initPosition) {
        setValue(initPosition);
    }

    public void setListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnItemScrollListener(OnItemScrollListener onItemScrollListener) {
        this.onItemScrollListener = onItemScrollListener;
    }
}
