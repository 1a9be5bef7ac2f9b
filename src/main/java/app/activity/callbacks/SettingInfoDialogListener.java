package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.SettingInfoActivity;

import app.base.BaseDialog;

public final class SettingInfoDialogListener implements BaseDialog.DialogClickListener {
    public static final SettingInfoDialogListener INSTANCE = new SettingInfoDialogListener();

    @Override
    public final void onClick(Dialog dialog, int which) {
        int i = SettingInfoActivity.requestFlag;
    }
}
