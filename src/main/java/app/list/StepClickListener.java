/*
 * Opens the hosting activity's publish-step dialog on a task step when its row is clicked,
 * reaching the dialog through the step adapter's action listener.
 */
package app.list;

import android.view.View;

import com.zx.core.code.activity.publishtask.StepSettingActivity;
import com.zx.core.code.dialog.AA_PublishStepDialog;
import com.zx.core.code.entity.TaskStep;

public class StepClickListener implements View.OnClickListener {
    public final StepAdapter stepAdapter;
    public final TaskStep step;

    public StepClickListener(StepAdapter stepAdapter, TaskStep step) {
        this.stepAdapter = stepAdapter;
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        StepAdapter.StepActionListener stepListener = stepAdapter.stepListener;
        if (stepListener != null) {
            // The cast expects the adapter's step listener to be a StepSettingActivity; if its
            // dialog is not yet created, the click does nothing.
            AA_PublishStepDialog publishStepDialog = ((StepSettingActivity) stepListener).publishStepDialog;
            if (publishStepDialog != null) {
                publishStepDialog.showStep(step.getType(), step);
            }
        }
    }
}
