/*
 * Option listener that dismisses the ConfirmDialog it was built with, whatever option is selected,
 * since the option value is never read.
 */
package app.helper;

import app.dialog2.ConfirmDialog;

public final class DismissDialogCallback implements ConfirmDialog.OptionSelectListener {
    public final ConfirmDialog dialog;

    public DismissDialogCallback(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int option) {
        this.dialog.dismiss();
    }
}
