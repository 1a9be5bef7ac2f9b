/*
 * Sends a back click on the step settings screen to onBackPressed, so it behaves like the system
 * back key.
 */
package app.activity.callbacks.publish;

import android.view.View;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

public final class StepSettingBackClickListener implements View.OnClickListener {
    public final StepSettingActivity activity;

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
    
    public StepSettingBackClickListener(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
