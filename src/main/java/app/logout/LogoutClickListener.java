/*
 * Dialog button handler for LogoutCodeActivity that cancels the current dialog and then has
 * AppUtils show the logout dialog for the activity.
 */
package app.logout;

import android.content.DialogInterface;

import com.zx.core.code.v2.activity.LogoutCodeActivity;

import app.net.core.AppUtils;

import java.util.Objects;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final LogoutCodeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LogoutCodeActivity act = this.activity;
        // A null activity throws here, before the dialog is cancelled.
        Objects.requireNonNull(act);
        dialog.cancel();
        AppUtils.showLogoutDialog(act);
    }

    public LogoutClickListener(LogoutCodeActivity activity) {
        this.activity = activity;
    }
}
