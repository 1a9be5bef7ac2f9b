/*
 * Handles clicks on the fee confirmation opened by AlipayAccountClickListener. Option 2 binds the
 * account typed in the input dialog, with true as the second argument, and every option dismisses
 * the clicked dialog.
 */
package app.helper;

import android.app.Dialog;

import app.alipay.AlipayPresenter;
import app.base.BaseDialog;
import app.dialog2.InputDialog;

public final class ConfirmAccountClickListener implements BaseDialog.DialogClickListener {
    public final AlipayPresenter presenter;

    public final InputDialog dialogView;

    public ConfirmAccountClickListener(AlipayPresenter presenter, InputDialog dialogView) {
        this.presenter = presenter;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(Dialog dialog, int option) {
        AlipayPresenter presenter = this.presenter;
        InputDialog dialogView = this.dialogView;
        // Every other option cancels without binding.
        if (option == 2) {
            presenter.bindAccount(AppHelper.getEditTextValue(dialogView.inputEt), true);
        }
        dialog.dismiss();
    }
}
