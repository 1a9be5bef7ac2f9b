/*
 * View click listener that opens the real-name verification H5 page from the publish type activity
 * with no extra parameters; the publish type dialog listeners use the same page path.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.PublishTypeActivity;

import app.helper.AppHelper;

public final class PublishTypeRealNameClickListener implements View.OnClickListener {
    public final PublishTypeActivity activity;

    public PublishTypeRealNameClickListener(PublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppHelper.openH5Page(activity.getActivity(), "pages/seniorrealName/seniorrealNameV2", null);
    }
}
