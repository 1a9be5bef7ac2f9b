/*
 * Dialog click handler on task details: button index 2 opens the activity's ban popup, and every
 * click then dismisses the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.TaskDetailsActivity;

import app.base.BaseDialog;

public class TaskDeleteDialogListener implements BaseDialog.DialogClickListener {

    public final TaskDetailsActivity activity;

    public TaskDeleteDialogListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        if (which == 2) {
            int i = TaskDetailsActivity.INDEX_FIRST;
            activity.showBanPopup();
        }
        // Dismissal comes after showBanPopup, so the popup is requested while the dialog is still
        // open.
        dialog.dismiss();
    }
}
