/*
 * Agree listener for the prohibit-account dialog on the recharge screen; agreeing continues by
 * calling the activity's submitRecharge.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.RechargeActivity;

import app.dialog.ProhibitAccountDialog;

public class RechargeDialogCallback implements ProhibitAccountDialog.AgreeListener {
    public final RechargeActivity activity;

    public RechargeDialogCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        activity.submitRecharge();
    }
}
