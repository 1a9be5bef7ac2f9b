/*
 * Installs adapters on the year, month and day wheels so each lists only values between
 * picker.startDate and picker.endDate. The adapters keep no state: each call reads startDate,
 * endDate and selectedDate again, so the month and day lists follow selectedDate's year and month
 * once their wheel is notified. Without an endDate, months and days are bounded only by the
 * calendar.
 */
package pickerview.internal;

import app.net.core.AppUtils;
import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;

public class DateAdaptersInitializer implements Runnable {

    public final DateTimePickerView picker;

    public DateAdaptersInitializer(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        picker.yearPickerView.setAdapter(new WheelView.Adapter<WheelView.Item>() {

            @Override
            public WheelView.Item getItem(int index) {
                return new DateTimePickerView.DateItem(0, picker.startDate.get(Calendar.YEAR) + index);
            }

            @Override
            public int getItemCount() {
                // When compareCalendars(start, end) is not positive, the count covers both ends:
                // an end year 3 above the start year gives 4 items.
                if (picker.endDate != null
                        && AppUtils.compareCalendars(picker.startDate, picker.endDate) <= 0) {
                    return picker.endDate.get(Calendar.YEAR)
                            - picker.startDate.get(Calendar.YEAR) + 1;
                }

                return picker.yearPickerView.getMaxCount();
            }
        });

        picker.monthPickerView.setAdapter(new WheelView.Adapter<WheelView.Item>() {

            @Override
            public WheelView.Item getItem(int index) {
                return new DateTimePickerView.DateItem(1, getStartOffset() + index);
            }

            @Override
            public int getItemCount() {
                boolean isMaxYear = picker.endDate != null
                        && picker.selectedDate.get(Calendar.YEAR) == picker.endDate.get(Calendar.YEAR);

                // In the end year months stop at endDate's month: start offset 0 and end month
                // index 4 give 5 items, indexes 0 to 4.
                if (isMaxYear)
                    return picker.endDate.get(Calendar.MONTH) - getStartOffset() + 1;
                else
                    return 12 - getStartOffset();
            }

            // Calendar.MONTH is zero-based, so in the start year the first item is startDate's
            // month index; other years start at 0.
            public final int getStartOffset() {
                boolean isMinYear = picker.selectedDate.get(Calendar.YEAR) == picker.startDate.get(Calendar.YEAR);

                if (isMinYear)
                    return picker.startDate.get(Calendar.MONTH);
                else
                    return 0;
            }
        });

        picker.dayPickerView.setAdapter(new WheelView.Adapter<WheelView.Item>() {

            @Override
            public WheelView.Item getItem(int index) {
                // Day items are one-based: offset plus index plus 1, so with start day 5 the
                // offset is 4 and index 0 shows 5.
                return new DateTimePickerView.DateItem(2, getStartOffset() + index + 1);
            }

            @Override
            public int getItemCount() {
                boolean isMaxMonth = picker.endDate != null
                        && picker.selectedDate.get(Calendar.YEAR) == picker.endDate.get(Calendar.YEAR)
                        && picker.selectedDate.get(Calendar.MONTH) == picker.endDate.get(Calendar.MONTH);

                // Outside the end month the last day comes from the selected month's actual
                // length, so it tracks months of 28 to 31 days.
                if (isMaxMonth)
                    return picker.endDate.get(Calendar.DAY_OF_MONTH)
                            - getStartOffset();
                else
                    return picker.selectedDate.getActualMaximum(Calendar.DATE)
                            - getStartOffset();
            }

            public final int getStartOffset() {
                boolean isMinMonth = picker.selectedDate.get(Calendar.YEAR) == picker.startDate.get(Calendar.YEAR)
                        && picker.selectedDate.get(Calendar.MONTH) == picker.startDate.get(Calendar.MONTH);

                if (isMinMonth)
                    return picker.startDate.get(Calendar.DAY_OF_MONTH) - 1;
                else
                    return 0;
            }
        });
    }
}
