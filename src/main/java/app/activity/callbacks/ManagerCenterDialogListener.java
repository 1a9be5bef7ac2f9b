/*
 * Dialog click handler: button 2 asks the manager-center activity to show its action dialog with
 * argument 1.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.ManagerCenterActivity;

import app.base.BaseDialog;

public final class ManagerCenterDialogListener implements BaseDialog.DialogClickListener {
    public final ManagerCenterActivity activity;

    public ManagerCenterDialogListener(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        if (which == 2) {
            activity.showActionDialog(1);
        }
        // Reached for every button, so the dialog always closes.
        dialog.dismiss();
    }
}
