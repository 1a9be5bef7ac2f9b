/*
 * Shared stateless dialog handler: button 2 calls AppUtils.sendWechatAuth, and the dialog is
 * dismissed whichever button was pressed.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.base.BaseDialog;
import app.net.core.AppUtils;

public final class WithdrawalDefaultDialogListener implements BaseDialog.DialogClickListener {

    public static final WithdrawalDefaultDialogListener instance = new WithdrawalDefaultDialogListener();

    @Override
    public final void onClick(Dialog dialog, int which) {
        if (which == 2) {
            AppUtils.sendWechatAuth();
        }
        dialog.dismiss();
    }
}
