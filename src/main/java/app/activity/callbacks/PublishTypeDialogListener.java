/*
 * Handles button clicks in the publish type screen's tip dialog. Code 2 opens the real-name
 * verification H5 page. Code 1 either finishes the whole activity or only closes its tip dialog,
 * as chosen by the flag given at construction, and any other code does nothing.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.PublishTypeActivity;

import app.base.BaseDialog;
import app.helper.AppHelper;

public final class PublishTypeDialogListener implements BaseDialog.DialogClickListener {
    public final PublishTypeActivity activity;
    public final boolean finishOnConfirm;

    public PublishTypeDialogListener(PublishTypeActivity activity, boolean finishOnConfirm) {
        this.activity = activity;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        PublishTypeActivity activity = this.activity;
        if (which == 2) {
            //跳转实名认证
            AppHelper.openH5Page(activity.getActivity(), "pages/seniorrealName/seniorrealNameV2", null);
        } else if (which == 1) {
            // When the flag is false, the activity's tipDialog must already exist, because it is
            // dismissed without a null check.
            if (finishOnConfirm) {
                activity.finish();
            } else {
                activity.tipDialog.dismiss();
            }
        }
    }
}
