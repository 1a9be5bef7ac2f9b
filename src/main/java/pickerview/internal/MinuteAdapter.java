/*
 * Adapter listing time slots of picker.minutesInterval minutes, starting at the offset from
 * getTimeStartOffset; that offset is cached and refreshed before each data-change notice so counts
 * and items agree.
 */
package pickerview.internal;

import app.net.core.AppUtils;
import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

public class MinuteAdapter extends WheelView.Adapter<WheelView.Item> {

    public final DateTimePickerView picker;
    public int offset;

    public MinuteAdapter(DateTimePickerView picker) {
        this.picker = picker;
        offset = DateTimePickerView.getTimeStartOffset(picker);
    }

    @Override
    public WheelView.Item getItem(int index) {
        return new DateTimePickerView.TimeItem(picker, index + offset);
    }

    @Override
    public int getItemCount() {
        boolean isSameDay = DateTimePickerView.isOnEndDay(picker);

        // On the end day the last slot is the interval count from startDate to endDate; otherwise
        // a day has 60 / interval * 24 slots, e.g. 96 for 15 minutes, minus the offset.
        if (isSameDay) {
            int totalCount = AppUtils.getIntervalCount(
                    picker.startDate,
                    picker.endDate,
                    picker.minutesInterval);
            return totalCount - offset + 1;
        } else
            return 60 / picker.minutesInterval * 24 - offset;
    }

    @Override
    public void notifyDataSetChanged() {
        offset = DateTimePickerView.getTimeStartOffset(picker);
        super.notifyDataSetChanged();
    }
}
