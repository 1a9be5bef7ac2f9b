/*
 * Dialog click handler for the manager center. A click reported with code 2 opens the activity's
 * action dialog with argument 3.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.base.BaseDialog;
import com.zx.core.code.activity.ManagerCenterActivity;

public class ManagerDialogListener implements BaseDialog.DialogClickListener {

    public final ManagerCenterActivity activity;

    public ManagerDialogListener(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        if (which == 2) {
            activity.showActionDialog(3);
        }
        // Dismissal runs for every button code, after any action dialog request.
        dialog.dismiss();
    }
}
