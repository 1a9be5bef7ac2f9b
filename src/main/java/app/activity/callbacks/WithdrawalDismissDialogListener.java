/*
 * Withdrawal dialog handler that ignores which button was pressed and dismisses the activity's
 * commonDialog, not the dialog passed in.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.WithdrawalActivity;

import app.base.BaseDialog;

public class WithdrawalDismissDialogListener implements BaseDialog.DialogClickListener {
    public final WithdrawalActivity activity;

    public WithdrawalDismissDialogListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        activity.commonDialog.dismiss();
    }
}
