/*
 * Click listener that passes a fixed URL, given at construction, to AppHelper.openUrlInBrowser
 * with the manager center activity as the context; the clicked view is ignored.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.ManagerCenterActivity;

import app.helper.AppHelper;

public class ManagerCenterClickListener implements View.OnClickListener {
    public final ManagerCenterActivity activity;
    public final String target;

    public ManagerCenterClickListener(ManagerCenterActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openUrlInBrowser(activity.getActivity(), target);
    }
}
