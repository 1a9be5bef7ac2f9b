// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a NumberPicker over a WheelAdapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        String[] items = new String[Math.max(count, 1)];
        for (int i = 0; i < count; i++) items[i] = String.valueOf(adapter.getItem(i));
        if (count == 0) items[0] = "";
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }
}
