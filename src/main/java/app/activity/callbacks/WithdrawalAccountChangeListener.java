/*
 * Text-click handler on the withdrawal screen: value 0 calls change, value 1 calls
 * wx_account_change_tv, and the activity's common dialog is then dismissed if it exists.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.WithdrawalActivity;

import app.net.core.OnTextClickListener;

/**
 * 描述：更改账号
 */
public class WithdrawalAccountChangeListener implements OnTextClickListener {
    public final WithdrawalActivity activity;

    public WithdrawalAccountChangeListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextClick(String key, int value) {
        if (value == 0) {
            activity.change();
        } else if (value == 1) {
            activity.wx_account_change_tv();
        }
        Dialog dialog = activity.commonDialog;
        // Any other value skips both actions, and a null commonDialog is tolerated.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
