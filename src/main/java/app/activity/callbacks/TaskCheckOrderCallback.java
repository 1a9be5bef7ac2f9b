/*
 * Option listener for a confirm dialog on the task check screen. It always closes the dialog
 * first, and option 2 submits the current order.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskCheckActivity;

import app.dialog2.ConfirmDialog;
import task.submit.SubmitPresenter;

public final class TaskCheckOrderCallback implements ConfirmDialog.OptionSelectListener {
    public final TaskCheckActivity activity;
    public final ConfirmDialog dialog;

    public TaskCheckOrderCallback(TaskCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onOptionSelected(int option) {
        dialog.dismiss();
        // The order id comes from the static checkResults list at the activity's position, and the
        // activity's presenter must be a SubmitPresenter for the cast to succeed.
        if (option == 2) {
            ((SubmitPresenter) activity.presenter)
                    .submit("" + TaskCheckActivity.checkResults.get(activity.position).getTaskOrder().getId(), false, null,
                            null, null, null);
        }
    }
}
