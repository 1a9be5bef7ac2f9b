/*
 * Dialog click listener for which option 2 opens a new AppealDialog on the stored activity. The
 * clicked dialog is then dismissed for every option.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;

import app.base.BaseDialog;
import app.dialog2.AppealDialog;

public final class OpenOrderClickListener implements BaseDialog.DialogClickListener {
    public final Activity activity;

    public OpenOrderClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int option) {
        if (option == 2) {
            new AppealDialog(activity).show();
        }
        dialog.dismiss();
    }
}
