/*
 * Settings dialog handler that, for any button, starts the WeChat rebinding screen with payMoney
 * from the held pay info and then dismisses the dialog, the same flow as the withdrawal handler.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.SettingInfoActivity;
import com.zx.core.code.v2.activity.V2ChangeWxBindActivity;

import app.base.BaseDialog;

/**
 * 描述：打开绑定微信
 */
public final class WxBindDialogListener implements BaseDialog.DialogClickListener {
    public final SettingInfoActivity activity;
    public final JSONObject payInfo;

    public WxBindDialogListener(SettingInfoActivity activity, JSONObject payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        Intent intent = new Intent(activity, V2ChangeWxBindActivity.class);
        // A missing payMoney key gives a null extra rather than an error.
        intent.putExtra("payMoney", payInfo.getString("payMoney"));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
