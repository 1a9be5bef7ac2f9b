/*
 * Confirm-dialog listener that closes its dialog on any selected option, without checking which
 * option the user picked.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.SettingInfoActivity;

import app.dialog2.ConfirmDialog;

public class SettingDismissCallback implements ConfirmDialog.OptionSelectListener {

    public final ConfirmDialog dialog;

    public SettingDismissCallback(SettingInfoActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int option) {
        dialog.dismiss();
    }
}
