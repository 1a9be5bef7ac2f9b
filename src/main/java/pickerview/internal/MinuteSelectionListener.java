/*
 * Turns a selection on the time wheel into a whole number of interval steps added to
 * picker.selectedDate, or moves the wheel back when its position does not match selectedDate.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class MinuteSelectionListener implements WheelView.OnSelectedItemChangedListener {

    public final DateTimePickerView picker;

    public MinuteSelectionListener(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void onSelectedItemChanged(WheelView wheel, int oldValue, int newValue) {
        Calendar todayCalendar = picker.selectedDate;
        // Interval steps since midnight: 10:30 with a 15-minute interval gives 630 / 15 = 42;
        // remainder minutes are dropped.
        int intervalCount = (todayCalendar.get(Calendar.HOUR_OF_DAY) * 60 + todayCalendar
                .get(Calendar.MINUTE)) / picker.minutesInterval;
        int adapterPos = newValue;

        if (DateTimePickerView.shouldCorrectPosition(picker, 6)) {
            adapterPos = DateTimePickerView.getPositionOfValue(picker, wheel, intervalCount);
        }

        // Moves to a normal position.
        if (newValue != adapterPos) {
            picker.timePickerView.setSelectedItemPosition(adapterPos);
        }

        // Else, just goes on as usual.
        else {
            DateTimePickerView.TimeItem item = (DateTimePickerView.TimeItem) wheel.getAdapter()
                    .getItem(newValue);
            // An item value of 44 against 42 adds 2 * 15 = 30 minutes, so selectedDate moves by
            // whole steps and keeps any remainder minutes.
            int offset = item.value - intervalCount;
            picker.selectedDate.add(Calendar.MINUTE, offset
                    * picker.minutesInterval);

            // Resyncs wheels' content.
            DateTimePickerView.notifySelectedDateChanged(picker);
        }
    }
}
