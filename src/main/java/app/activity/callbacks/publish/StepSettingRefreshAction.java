/*
 * Kotlin callback that opens the publish dialog of the step settings screen when invoked; it takes
 * no arguments and returns null.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

public final class StepSettingRefreshAction implements kotlin.jvm.functions.Function0 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke() {
        this.activity.showPublishDialog();
        return null;
    }
    
    public StepSettingRefreshAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
