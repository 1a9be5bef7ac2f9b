/*
 * Click listener that opens the refresh record screen. It calls AppUtils.startActivityOfClass with
 * the refresh package activity as the starting context and ignores which view was clicked.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.RefreshPackageActivity;
import com.zx.core.code.activity.RefreshRecordActivity;

import app.net.core.AppUtils;

public final class RefreshRecordClickListener implements View.OnClickListener {
    public final RefreshPackageActivity activity;

    public RefreshRecordClickListener(RefreshPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RefreshPackageActivity refreshActivity = this.activity;
        AppUtils.startActivityOfClass(refreshActivity, RefreshRecordActivity.class);
    }
}
