package com.jalnolio.workwall;

import android.content.DialogInterface;

/**
 * 权限被拒且不去设置：关闭页面
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final AdDetailActivity activity;

    public CancelClickListener(AdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
