/*
 * Installs adapters on the hour and minute wheels so they list only times between picker.startDate
 * and picker.endDate. Both read startDate, endDate and selectedDate on each call and store
 * nothing, so the lists follow selectedDate's day and hour once the wheels are notified. Minute
 * items carry minutes in steps of picker.minutesInterval, and the minute range narrows only within
 * the start or end hour.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class TimeAdaptersInitializer implements Runnable {

    public final DateTimePickerView picker;

    public TimeAdaptersInitializer(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        picker.hourPickerView.setAdapter(new WheelView.Adapter<WheelView.Item>() {

            @Override
            public WheelView.Item getItem(int index) {
                return new DateTimePickerView.DateItem(3, getStartOffset() + index);
            }

            @Override
            public int getItemCount() {
                if (DateTimePickerView.isOnEndDay(picker)) {
                    // On the end day hours stop at endDate's hour: start offset 0 and end hour 17
                    // give 18 items.
                    return picker.endDate.get(Calendar.HOUR_OF_DAY) - getStartOffset() + 1;
                } else
                    return 24 - getStartOffset();
            }

            public final int getStartOffset() {
                boolean isMinDay = DateTimePickerView.isOnStartDay(picker);

                if (isMinDay) {
                    // On the start day the first hour is startDate's hour; otherwise hours run
                    // from 0.
                    return picker.startDate.get(Calendar.HOUR_OF_DAY);
                } else
                    return 0;
            }
        });

        picker.minutePickerView.setAdapter(new WheelView.Adapter<WheelView.Item>() {

            @Override
            public WheelView.Item getItem(int index) {
                // Item values are minutes: step index times the interval, so step 2 at 15 minutes
                // shows 30.
                return new DateTimePickerView.DateItem(4, (getStartOffset() + index) * picker.minutesInterval);
            }

            @Override
            public int getItemCount() {
                boolean isMaxHour = picker.endDate != null
                        && picker.selectedDate.get(Calendar.YEAR) == picker.endDate.get(Calendar.YEAR)
                        && picker.selectedDate.get(Calendar.DAY_OF_YEAR) == picker.endDate.get(Calendar.DAY_OF_YEAR)
                        && picker.selectedDate.get(Calendar.HOUR_OF_DAY) == picker.endDate.get(Calendar.HOUR_OF_DAY);

                if (isMaxHour) {
                    // End minute 50 at 15 minutes gives step 3, so with offset 0 there are 4
                    // items: 0, 15, 30, 45.
                    return picker.endDate.get(Calendar.MINUTE) / picker.minutesInterval - getStartOffset() + 1;
                } else
                    return 60 / picker.minutesInterval - getStartOffset();
            }

            public final int getStartOffset() {
                boolean isMinHour = picker.selectedDate.get(Calendar.YEAR) == picker.startDate.get(Calendar.YEAR)
                        && picker.selectedDate.get(Calendar.DAY_OF_YEAR) == picker.startDate.get(Calendar.DAY_OF_YEAR)
                        && picker.selectedDate.get(Calendar.HOUR_OF_DAY) == picker.startDate.get(Calendar.HOUR_OF_DAY);

                if (isMinHour) {
                    // Rounds the start minute up to the next interval step.
                    boolean isMinuteRemainder = picker.startDate.get(Calendar.MINUTE) % picker.minutesInterval != 0;
                    // Start minute 20 at 15 minutes gives 1 plus 1, so the first item is step 2,
                    // minute 30; minute 30 gives exactly step 2.
                    int remainder = isMinuteRemainder ? 1 : 0;
                    return picker.startDate.get(Calendar.MINUTE) / picker.minutesInterval + remainder;
                } else
                    return 0;
            }
        });
    }
}
