/*
 * Handles a ConfirmDialog choice. The dialog always closes, and option 2 also finishes all
 * activities and ends the process.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.SettingActivity;

import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;

public final class ExitConfirmListener implements ConfirmDialog.OptionSelectListener {
    public final ConfirmDialog dialog;

    public ExitConfirmListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onOptionSelected(int position) {
        int i = SettingActivity.DEFAULT_ZERO;
        dialog.dismiss();
        // Any other position only dismisses. System.exit(0) runs after the activities are
        // finished, so the process stops with status 0.
        if (position == 2) {
            AppUtils.finishAllActivities();
            System.exit(0);
        }
    }
}
