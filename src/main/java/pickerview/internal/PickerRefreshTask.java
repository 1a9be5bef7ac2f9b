/*
 * Wraps DateTimePickerView.notifySelectedDateChanged for this picker in a Runnable, so it can be
 * run as a deferred task.
 */
package pickerview.internal;

import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView;

public class PickerRefreshTask implements Runnable {

    public final DateTimePickerView picker;

    public PickerRefreshTask(DateTimePickerView picker) {
        this.picker = picker;
    }

    @Override public void run() {
        DateTimePickerView.notifySelectedDateChanged(picker);
    }
}
