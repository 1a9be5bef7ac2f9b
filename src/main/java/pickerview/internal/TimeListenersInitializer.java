/*
 * Positions the hour and minute wheels on picker.selectedDate, then attaches listeners that write
 * each wheel's value back into selectedDate. Listeners are cleared first and attached last, so
 * positioning runs with none attached. An hour change stores the hour and notifies the minute
 * wheel, whose range depends on the hour; a minute change stores the minute and has the picker
 * report the new date.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class TimeListenersInitializer implements Runnable {

    public final DateTimePickerView picker;

    public TimeListenersInitializer(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        // Removes all available listeners.
        picker.hourPickerView.setOnSelectedItemChangedListener(null);
        picker.minutePickerView.setOnSelectedItemChangedListener(null);

        // Adjusts wheels' position.
        int hourOffset = picker.selectedDate.get(Calendar.HOUR_OF_DAY), minuteOffset;
        if (DateTimePickerView.isOnStartDay(picker)) {
            // On the start day the hour list begins at startDate's hour, so hour 14 with start
            // hour 9 is position 5.
            hourOffset -= picker.startDate.get(Calendar.HOUR_OF_DAY);
            if (hourOffset == 0) {
                // In the start hour the minute position counts steps from startDate's minute:
                // selected 45 with start 15 at a 15-minute interval gives 2.
                minuteOffset = (picker.selectedDate.get(Calendar.MINUTE) - picker.startDate
                        .get(Calendar.MINUTE)) / picker.minutesInterval;
            } else {
                minuteOffset = picker.selectedDate.get(Calendar.MINUTE) / picker.minutesInterval;
            }
        } else {
            // On other days or hours positions count steps from minute 0, e.g. minute 40 at 15
            // minutes gives 2.
            minuteOffset = picker.selectedDate.get(Calendar.MINUTE) / picker.minutesInterval;
        }

        picker.hourPickerView.setSelectedItemPosition(hourOffset);
        picker.minutePickerView.setSelectedItemPosition(minuteOffset);

        // Listens for change in wheels, and automatically updates to match the related wheels.
        picker.hourPickerView.setOnSelectedItemChangedListener(new WheelView.OnSelectedItemChangedListener() {

            @Override public void onSelectedItemChanged(WheelView wheel, int oldValue,
                                         int newValue) {
                int adapterPos = newValue;
                if (DateTimePickerView.shouldCorrectPosition(picker, 3)) {
                    // When shouldCorrectPosition says so, the expected position comes from the
                    // hour stored in selectedDate; a mismatch only moves the wheel back.
                    adapterPos = DateTimePickerView.getPositionOfValue(picker, wheel, picker.selectedDate.get(Calendar.HOUR_OF_DAY));
                }

                // Moves to a normal position.
                if (newValue != adapterPos) {
                    picker.hourPickerView.setSelectedItemPosition(adapterPos);
                }

                // Else, just goes on as usual.
                else {
                    DateTimePickerView.DateItem item = (DateTimePickerView.DateItem) wheel.getAdapter()
                            .getItem(newValue);
                    // Item values hold the hour itself, not its position, so it is set directly.
                    picker.selectedDate.set(Calendar.HOUR_OF_DAY, item.value);

                    // Resyncs wheels' content.
                    DateTimePickerView.onFieldChanged(picker, 3);
                    picker.minutePickerView.notifyDataSetChanged();
                }
            }
        });
        picker.minutePickerView.setOnSelectedItemChangedListener(new WheelView.OnSelectedItemChangedListener() {

            @Override public void onSelectedItemChanged(WheelView wheel, int oldValue,
                                         int newValue) {
                int adapterPos = newValue;
                if (DateTimePickerView.shouldCorrectPosition(picker, 4)) {
                    adapterPos = DateTimePickerView.getPositionOfValue(picker, wheel, picker.selectedDate.get(Calendar.MINUTE));
                }

                // Moves to a normal position.
                if (newValue != adapterPos) {
                    picker.minutePickerView.setSelectedItemPosition(adapterPos);
                }

                // Else, just goes on as usual.
                else {
                    DateTimePickerView.DateItem item = (DateTimePickerView.DateItem) wheel.getAdapter()
                            .getItem(newValue);
                    // Minute items already hold minutes, step times interval, so the value is
                    // stored as is.
                    picker.selectedDate.set(Calendar.MINUTE, item.value);

                    // Resyncs wheels' content.
                    DateTimePickerView.notifySelectedDateChanged(picker);
                }
            }
        });
    }
}
