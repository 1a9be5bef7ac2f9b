/*
 * Adapter for a single wheel that lists consecutive days from picker.startDate, each labelled with
 * a localized short month name, day of month and short weekday, or a fixed today label. Items are
 * built per index, and their text is computed when requested, against the clock at that moment.
 */
package pickerview.internal;

import app.net.core.AppUtils;
import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

import java.util.Calendar;
import java.util.Locale;

public class DayAdapter extends WheelView.Adapter<WheelView.Item> {

    public final DateTimePickerView picker;

    public DayAdapter(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override
    public WheelView.Item getItem(final int index) {
        final Calendar dateCalendar = (Calendar) picker.startDate.clone();
        // Index n is startDate plus n days; Calendar.add carries across month and year ends.
        dateCalendar.add(Calendar.DAY_OF_YEAR, index);

        return new WheelView.Item() {

            @Override
            public String getText() {
                Calendar dateCalendar1 = dateCalendar;
                Calendar todayCalendar = Calendar.getInstance();

                // Today is matched by year and day of year, so the time of day is ignored.
                boolean isToday = todayCalendar.get(Calendar.YEAR) == dateCalendar1
                        .get(Calendar.YEAR)
                        && todayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar1
                        .get(Calendar.DAY_OF_YEAR);

                if (isToday) {
                    return "今天";
                } else {
                    Calendar c = dateCalendar;
                    StringBuilder builder = new StringBuilder(
                            c.getDisplayName(Calendar.MONTH,
                                    Calendar.SHORT,
                                    Locale.getDefault()));
                    // Only the exact Locale.CHINA gets the day number joined to the month name
                    // with a day suffix; other locales put a space before the number.
                    if (Locale.getDefault().equals(Locale.CHINA)) {
                        builder.append(c.get(Calendar.DAY_OF_MONTH));
                        builder.append("日");
                    } else {
                        builder.append(" ");
                        builder.append(c.get(Calendar.DAY_OF_MONTH));
                    }
                    builder.append(" ");
                    builder.append(c.getDisplayName(Calendar.DAY_OF_WEEK,
                            Calendar.SHORT, Locale.getDefault()));
                    return builder.toString();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        if (picker.endDate != null) {
            // The +1 counts the end day as well as the start day.
            return AppUtils.getDaysBetween(picker.startDate, picker.endDate) + 1;

        } else
            return picker.datePickerView.getMaxCount();
    }
}
