/*
 * Dialog click listener that dismisses the dialog for every option, without looking at which one
 * was chosen.
 */
package app.helper;

import android.app.Dialog;

import app.base.BaseDialog;

public final class DismissClickListener implements BaseDialog.DialogClickListener {
    @Override
    public void onClick(Dialog dialog, int option) {
        dialog.dismiss();
    }
}
