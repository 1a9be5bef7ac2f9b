/*
 * Wraps a refresh of the hour wheel's data in a Runnable, so it can be passed along and run later.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

public class HourWheelRefreshTask implements Runnable {

    public final DateTimePickerView picker;

    public HourWheelRefreshTask(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        picker.hourPickerView.notifyDataSetChanged();
    }
}
