/*
 * Confirm-dialog listener for deleting a step. Option 2 removes the step at the holder's position,
 * calls resortSteps and animates the removal; any other option redraws the row unchanged. The
 * dialog is closed in both cases.
 */
package app.activity.callbacks.publish;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.dialog2.ConfirmDialog;

public class StepRemoveCallback implements ConfirmDialog.OptionSelectListener {

    public final StepSettingActivity activity;
    public final RecyclerView.ViewHolder holder;

    public StepRemoveCallback(StepSettingActivity activity, RecyclerView.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 2) {
            activity.steps.remove(holder.getAdapterPosition());
            // resortSteps runs before the adapter is told, so the remaining steps are already
            // reordered when the list redraws.
            activity.resortSteps();
            activity.stepAdapter.notifyItemRemoved(holder.getAdapterPosition());
        } else
            activity.stepAdapter.notifyItemChanged(holder.getAdapterPosition());
        activity.uploadHelper.dismiss();
    }
}
