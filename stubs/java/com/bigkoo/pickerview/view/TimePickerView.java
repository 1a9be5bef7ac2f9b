// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog of number wheels; confirm reports the chosen date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions options;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private Dialog dialog;
    private int startYear;

    public TimePickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
    }

    public void setDate(Calendar date) {
        options.date = date;
        if (dialog != null) showDate();
    }

    public void show() {
        if (dialog == null) build();
        showDate();
        dialog.show();
    }

    private void build() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = button("取消", options.textColorCancel, Gravity.START);
        TextView submit = button("确定", options.textColorConfirm, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(options.context);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = new WheelView(options.context);
            wheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            wheels[i].setWrapSelectorWheel(options.cyclic);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected().getTime(), v);
        });
    }

    private TextView button(String text, int color, int gravity) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(gravity);
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void showDate() {
        Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        for (int i = 3; i < FIELDS.length; i++) wheels[i].setCurrentItem(date.get(FIELDS[i]));
    }

    // The wheels' date, the day kept within its month and the whole within the start and end dates.
    private Calendar selected() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getCurrentItem() + 1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) date.set(FIELDS[i], wheels[i].getCurrentItem());
        return clamp(date);
    }

    private Calendar clamp(Calendar date) {
        if (options.startDate != null && date.before(options.startDate)) return (Calendar) options.startDate.clone();
        if (options.endDate != null && date.after(options.endDate)) return (Calendar) options.endDate.clone();
        return date;
    }
}
