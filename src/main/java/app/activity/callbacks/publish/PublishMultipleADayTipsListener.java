/*
 * Shows the publish screen's tip for the multiple-times-a-day option, using the text taken from
 * the loaded publish config.
 */
package app.activity.callbacks.publish;

import android.view.View;

import com.zx.core.code.activity.publishtask.PublishActivity;

public final class PublishMultipleADayTipsListener implements View.OnClickListener {
    public final PublishActivity activity;

    @Override
    public final void onClick(final View view) {
        final PublishActivity activity = this.activity;
        // Until the config has loaded, the click does nothing.
        if (activity.publishConfig != null) {
            activity.showTip(activity.publishConfig.getString("multipleADayTips"));
        }
    }
    
    public PublishMultipleADayTipsListener(final PublishActivity activity) {
        this.activity = activity;
    }
}
