/*
 * Kotlin callback run after a task is published: it shows a toast asking the user to wait for
 * review, then calls the step settings screen's onSuccess.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.net.core.AppUtils;

import java.util.Objects;

public final class TaskPublishedAction implements kotlin.jvm.functions.Function0 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke() {
        final StepSettingActivity activity = this.activity;
        // Throws NullPointerException early if the action was built without an activity.
        Objects.requireNonNull(activity);
        AppUtils.showDarkToastBottom("任务已发布，请等待审核完成！");
        activity.onSuccess();
        return null;
    }
    
    public TaskPublishedAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
