/*
 * Dialog click handler on the recharge screen: button 2 opens the real-name binding screen, and
 * the dialog is dismissed whichever button was pressed.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.RechargeActivity;
import com.zx.core.code.v2.activity.V2BindRealNameActivity;

import app.base.BaseDialog;
import app.net.core.AppUtils;

/**
 * 描述：跳转到实名认证
 */
public class RechargeRealNameDialogListener implements BaseDialog.DialogClickListener {
    public final RechargeActivity activity;

    public RechargeRealNameDialogListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        if (which == 2) {
            AppUtils.startActivityOfClass(activity, V2BindRealNameActivity.class);
        }
        // Runs after navigation has started, for every button.
        dialog.dismiss();
    }
}
