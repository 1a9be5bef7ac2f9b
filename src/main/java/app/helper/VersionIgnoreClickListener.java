/*
 * Handles clicks on the ignore-version prompt. It always dismisses the stored CommonDialog. For
 * option 2 it also dismisses dialogRef and adds the update's version to the comma-separated
 * SP_IGNORE_VERSIONS preference.
 */
package app.helper;

import android.app.Dialog;
import android.text.TextUtils;

import app.base.BaseDialog;
import app.dialog.CommonDialog;
import app.net.core.AppUtils;
import app.util.TextHelper;

import com.sysaro.android.zxlib.base.BaseApplication;

import java.util.Objects;

public final class VersionIgnoreClickListener implements BaseDialog.DialogClickListener {
    public final UpdateDialogClickListener holder;

    public final CommonDialog dialog;
    public final Dialog dialogRef;

    public VersionIgnoreClickListener(UpdateDialogClickListener holder, CommonDialog dialog, Dialog dialogRef) {
        this.holder = holder;
        this.dialog = dialog;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(Dialog dialog, int option) {
        UpdateDialogClickListener holder = this.holder;
        // The local names swap roles: dialogRef holds the dialog field, the CommonDialog, and ref
        // holds the dialogRef field.
        Dialog dialogRef = this.dialog;
        Dialog ref = this.dialogRef;
        // A null holder throws NullPointerException before any dialog is dismissed.
        Objects.requireNonNull(holder);
        dialogRef.dismiss();
        if (option == 2) {
            ref.dismiss();
            // Append this version to the comma-separated list of ignored versions
            String version = holder.host.updateInfo.getVersion();
            String ignore = (String) AppUtils.getSharedPreference(BaseApplication.appContext, "SP_IGNORE_VERSIONS", "");
            // With a stored value "a" and version "b", this gives "a,b"; an empty stored value
            // gives just "b". The version is appended even when it is already listed.
            String ignore2 = TextUtils.isEmpty(ignore) ? version : TextHelper.concatThreeStrings(ignore, ",", version);
            AppUtils.putSharedPreference(BaseApplication.appContext, "SP_IGNORE_VERSIONS", ignore2);
        }
    }
}
