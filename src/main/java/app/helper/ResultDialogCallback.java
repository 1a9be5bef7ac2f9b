/*
 * ConfirmDialog option listener that turns the choice into a string result. Option 2 reports
 * "success" and any other option reports "fail". The dialog is dismissed only after the callback
 * returns, and the callback must not be null.
 */
package app.helper;

import android.app.Dialog;

import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;

public final class ResultDialogCallback implements ConfirmDialog.OptionSelectListener {
    public final ResultCallback callback;
    public final ConfirmDialog dialog;

    public ResultDialogCallback(ResultCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onOptionSelected(int option) {
        ResultCallback callback = this.callback;
        Dialog dialog = this.dialog;
        if (option == 2) {
            callback.onResult("success");
        } else {
            callback.onResult("fail");
        }
        dialog.dismiss();
    }
}
