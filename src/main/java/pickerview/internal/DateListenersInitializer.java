/*
 * Positions the year, month and day wheels on picker.selectedDate, then attaches listeners that
 * copy each wheel's new value back into selectedDate. Listeners are detached first and attached
 * only after positioning, so setting the initial positions runs with no listener on the wheels.
 * Positions are counted the way the date adapters count them: relative to startDate in the start
 * year or month, otherwise from January and day 1. A year or month change notifies the next wheel
 * down so its list is rebuilt for the new range.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class DateListenersInitializer implements Runnable {

    public final DateTimePickerView picker;

    public DateListenersInitializer(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        // Removes all available listeners.
        picker.yearPickerView.setOnSelectedItemChangedListener(null);
        picker.monthPickerView.setOnSelectedItemChangedListener(null);
        picker.dayPickerView.setOnSelectedItemChangedListener(null);

        // Adjusts wheels' position.
        int yearOffset = picker.selectedDate.get(Calendar.YEAR)
                - picker.startDate.get(Calendar.YEAR);
        int monthOffset, dayOffset;

        if (yearOffset == 0) {
            monthOffset = picker.selectedDate.get(Calendar.MONTH)
                    - picker.startDate.get(Calendar.MONTH);
            if (monthOffset == 0) {
                dayOffset = picker.selectedDate.get(Calendar.DAY_OF_MONTH)
                        - picker.startDate.get(Calendar.DAY_OF_MONTH);
            } else {
                dayOffset = picker.selectedDate.get(Calendar.DAY_OF_MONTH) - 1;
            }
        } else {
            // Outside the start year months start at index 0 and days at 1, so the month index is
            // used directly and the day has 1 taken off.
            monthOffset = picker.selectedDate.get(Calendar.MONTH);
            dayOffset = picker.selectedDate.get(Calendar.DAY_OF_MONTH) - 1;
        }

        picker.yearPickerView.setSelectedItemPosition(yearOffset);
        picker.monthPickerView.setSelectedItemPosition(monthOffset);
        picker.dayPickerView.setSelectedItemPosition(dayOffset);

        // Listens for change in wheels, and updates the related wheels.

        picker.yearPickerView.setOnSelectedItemChangedListener(new WheelView.OnSelectedItemChangedListener() {

            @Override public void onSelectedItemChanged(WheelView wheel, int oldValue, int newValue) {
                DateTimePickerView.DateItem item = (DateTimePickerView.DateItem) wheel.getAdapter()
                        .getItem(newValue);
                picker.selectedDate.set(Calendar.YEAR, item.value);

                // Resyncs wheels' content.
                DateTimePickerView.onFieldChanged(picker, 0);
                picker.monthPickerView.notifyDataSetChanged();
            }
        });
        picker.monthPickerView.setOnSelectedItemChangedListener(new WheelView.OnSelectedItemChangedListener() {

            @Override public void onSelectedItemChanged(WheelView wheel,
                                         int oldValue, int newValue) {
                int adapterPos = newValue;
                // When shouldCorrectPosition says so, the expected position is recomputed from the
                // month held in selectedDate.
                if (DateTimePickerView.shouldCorrectPosition(picker, 1)) {
                    adapterPos = DateTimePickerView.getPositionOfValue(picker,
                            wheel, picker.selectedDate.get(Calendar.MONTH));
                }

                // Move to a normal position.
                if (newValue != adapterPos) {
                    // A mismatch only moves the wheel back to the recomputed position;
                    // selectedDate is left unchanged in this call.
                    picker.monthPickerView.setSelectedItemPosition(adapterPos);
                }

                // Else, just go on as usual.
                else {
                    DateTimePickerView.DateItem item = (DateTimePickerView.DateItem) wheel.getAdapter()
                            .getItem(newValue);

                    DateTimePickerView.DateItem d = (DateTimePickerView.DateItem) picker.dayPickerView
                            .getAdapter()
                            .getItem(picker.dayPickerView
                                    .getSelectedItemPosition());

                    // The copy is set to day 1 before its month changes so lenient Calendar
                    // rollover cannot push it into the next month while the target month's length
                    // is measured.
                    Calendar calendarCopy = (Calendar) picker.selectedDate.clone();
                    calendarCopy.set(Calendar.DAY_OF_MONTH, 1);
                    calendarCopy.set(Calendar.MONTH, item.value);
                    int maxDayCount = calendarCopy
                            .getActualMaximum(Calendar.DAY_OF_MONTH);
                    // The day wheel's shown day is clamped before the month is set: day 31 moving
                    // to a 30-day month becomes 30, instead of rolling selectedDate into the
                    // following month.
                    if (maxDayCount < d.value) {
                        picker.selectedDate
                                .set(Calendar.DAY_OF_MONTH, maxDayCount);
                    }
                    picker.selectedDate.set(Calendar.MONTH, item.value);

                    // Resyncs wheels' content.
                    DateTimePickerView.onFieldChanged(picker, 1);
                    // The day list depends on the month, so it is rebuilt after the month is
                    // stored.
                    picker.dayPickerView.notifyDataSetChanged();
                }
            }
        });
        picker.dayPickerView.setOnSelectedItemChangedListener(new WheelView.OnSelectedItemChangedListener() {

            @Override public void onSelectedItemChanged(WheelView wheel, int oldValue, int newValue) {
                int adapterPos = newValue;
                if (DateTimePickerView.shouldCorrectPosition(picker, 2)) {
                    adapterPos = DateTimePickerView.getPositionOfValue(picker,
                            wheel, picker.selectedDate.get(Calendar.DAY_OF_MONTH));
                }

                // Move to a normal position.
                if (newValue != adapterPos) {
                    picker.dayPickerView.setSelectedItemPosition(adapterPos);
                }

                // Else, just go on as usual.
                else {
                    DateTimePickerView.DateItem item = (DateTimePickerView.DateItem) wheel.getAdapter()
                            .getItem(newValue);
                    picker.selectedDate.set(Calendar.DAY_OF_MONTH, item.value);

                    // Resyncs wheels' content.
                    DateTimePickerView.onFieldChanged(picker, 2);
                    DateTimePickerView.onDatePartChanged(picker);
                }
            }
        });
    }
}
