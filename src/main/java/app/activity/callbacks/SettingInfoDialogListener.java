/*
 * Shared stateless dialog click handler whose onClick ignores both the dialog and the button
 * index.
 */
package app.activity.callbacks;

import android.app.Dialog;


import app.base.BaseDialog;

public final class SettingInfoDialogListener implements BaseDialog.DialogClickListener {
    public static final SettingInfoDialogListener INSTANCE = new SettingInfoDialogListener();

    @Override
    public final void onClick(Dialog dialog, int which) {
        // 只作提示，无其他操作
    }
}
