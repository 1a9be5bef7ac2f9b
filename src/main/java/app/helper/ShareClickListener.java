/*
 * Dialog click listener that, for option 2, passes the stored text and activity to
 * CommonUtilsKt.openUri. It then dismisses the dialog for every option.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;

import app.base.BaseDialog;
import app.image.CommonUtilsKt;

public final class ShareClickListener implements BaseDialog.DialogClickListener {
    public final Activity activity;

    public final String text;

    public ShareClickListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(Dialog dialog, int option) {
        if (option == 2) {
            CommonUtilsKt.openUri(activity, text);
        }
        dialog.dismiss();
    }
}
