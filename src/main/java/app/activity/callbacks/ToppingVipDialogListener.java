/*
 * Dialog click handler on the topping package screen: button 2 opens the VIP screen, and the
 * activity's common dialog is then dismissed.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.ToppingPackageActivity;
import com.zx.core.code.v2.activity.V2VipActivity;

import app.base.BaseDialog;
import app.net.core.AppUtils;

/**
 * 描述：开通vip点击事件
 */
public class ToppingVipDialogListener implements BaseDialog.DialogClickListener {
    public final ToppingPackageActivity activity;

    public ToppingVipDialogListener(ToppingPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        if (which == 2) {
            AppUtils.startActivityOfClass(activity, V2VipActivity.class);
        }
        // Dismisses the activity's commonDialog rather than the dialog passed in.
        activity.commonDialog.dismiss();
    }
}
