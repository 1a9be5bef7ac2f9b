/*
 * Withdrawal dialog handler that, for any button, posts a REQUEST_MAIN_SWITCH_FRAGMENT key-value
 * with value 1 on the default EventBus and then starts MainActivity.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.WithdrawalActivity;

import app.base.BaseDialog;
import app.helper.KeyValue;
import app.net.core.AppUtils;

/**
 * 描述：跳转到固定Fragment
 */
public final class WithdrawalMainDialogListener implements BaseDialog.DialogClickListener {
    public final WithdrawalActivity activity;

    public WithdrawalMainDialogListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        // The event is posted before MainActivity is started; this handler does not dismiss the
        // dialog.
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1));
        AppUtils.startActivityOfClass(activity.getActivity(), MainActivity.class);
    }
}
