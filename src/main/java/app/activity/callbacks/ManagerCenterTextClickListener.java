/*
 * Text-click handler that ignores the clicked key and value. It opens a date-time dialog built
 * from the activity's time configuration and reports the chosen time to an EndTimeCallback.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;

import app.dialog.DateTimeDialog;
import app.net.core.OnTextClickListener;

public final class ManagerCenterTextClickListener implements OnTextClickListener {
    public final ManagerCenterActivity activity;

    public ManagerCenterTextClickListener(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextClick(String key, int value) {
        new DateTimeDialog(activity.timeConfig, activity, new EndTimeCallback(activity)).show();
    }
}
