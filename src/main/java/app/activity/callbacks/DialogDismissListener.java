/*
 * Shared stateless dialog click handler that closes the dialog whatever button index is passed.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.SettingAutoRefreshTimerActivity;

import app.base.BaseDialog;

public final class DialogDismissListener implements BaseDialog.DialogClickListener {
    /**
     * One instance can serve every dialog because the handler keeps no state.
     */
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(Dialog dialog, int which) {
        int i = SettingAutoRefreshTimerActivity.DEFAULT_ZERO;
        dialog.dismiss();
    }
}
