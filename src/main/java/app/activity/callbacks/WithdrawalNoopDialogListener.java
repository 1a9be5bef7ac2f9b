/*
 * Shared stateless dialog handler whose click does nothing, not even dismissing the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.base.BaseDialog;

/**
 * 描述：没做任何动作
 */
public final class WithdrawalNoopDialogListener implements BaseDialog.DialogClickListener {
    public static final WithdrawalNoopDialogListener instance = new WithdrawalNoopDialogListener();

    @Override
    public final void onClick(Dialog dialog, int which) {
    }
}
