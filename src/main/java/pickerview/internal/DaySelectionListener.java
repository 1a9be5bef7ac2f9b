/*
 * Applies a day wheel move to picker.selectedDate by the difference in positions, then has the
 * picker resync its wheels and report the date part change.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class DaySelectionListener implements WheelView.OnSelectedItemChangedListener {

    public final DateTimePickerView picker;

    public DaySelectionListener(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void onSelectedItemChanged(WheelView wheel, int oldValue, int newValue) {
        // Moving from position 3 to 5 adds 2 days.
        int offset = newValue - oldValue;
        picker.selectedDate.add(Calendar.DAY_OF_YEAR, offset);

        // Resyncs wheels' content.
        DateTimePickerView.onFieldChanged(picker, 5);
        DateTimePickerView.onDatePartChanged(picker);
    }
}
