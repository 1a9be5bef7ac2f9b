/*
 * Dialog listener that opens the real-name verification H5 page for any button code. Unlike
 * PublishTypeDialogListener, it neither checks which button was pressed nor dismisses the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.PublishTypeActivity;

import app.base.BaseDialog;
import app.helper.AppHelper;

public final class PublishTypeRealNameDialogListener implements BaseDialog.DialogClickListener {
    public final PublishTypeActivity activity;

    public PublishTypeRealNameDialogListener(PublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        AppHelper.openH5Page(activity.getActivity(), "pages/seniorrealName/seniorrealNameV2", null);
    }
}
