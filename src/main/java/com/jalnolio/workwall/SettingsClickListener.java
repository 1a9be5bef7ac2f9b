package com.jalnolio.workwall;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒：打开应用设置页手动授予
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final AdDetailActivity activity;

    public SettingsClickListener(AdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
