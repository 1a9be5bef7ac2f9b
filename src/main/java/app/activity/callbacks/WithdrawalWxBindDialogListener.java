/*
 * Withdrawal dialog handler that, for any button, opens the WeChat rebinding screen with the
 * payMoney value from the held info JSON and then dismisses the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.WithdrawalActivity;
import com.zx.core.code.v2.activity.V2ChangeWxBindActivity;

import app.base.BaseDialog;

/**
 * 描述：打开绑定微信
 */
public final class WithdrawalWxBindDialogListener implements BaseDialog.DialogClickListener {
    public final WithdrawalActivity activity;
    public final JSONObject info;

    public WithdrawalWxBindDialogListener(WithdrawalActivity activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        Intent intent = new Intent(activity, V2ChangeWxBindActivity.class);
        // fastjson's getString returns null when payMoney is missing, so the extra may be null.
        intent.putExtra("payMoney", info.getString("payMoney"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
