/*
 * Handles the confirm dialog shown before a task order is reported. The dialog is closed first,
 * and on option 2 a tip-off dialog opens for the user and order of the currently selected check
 * result.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.dialog.AA_TipOffDialog;

import app.dialog2.ConfirmDialog;

// 举报确认框的回调
public class TaskCheckTipOffDialogListener implements ConfirmDialog.OptionSelectListener {
    public final TaskCheckActivity activity;
    public final ConfirmDialog dialog;

    public TaskCheckTipOffDialogListener(TaskCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int pt) {
        dialog.dismiss();
        if (pt == 2) {
            //弹出举报的信息
            TaskCheckActivity activity = this.activity;
            // Reads the shared static checkResults list at the activity's position, which must be
            // in range and must have a task order.
            String userId = TaskCheckActivity.checkResults.get(activity.position).getTaskOrder().getUserId();
            // Building through a StringBuilder turns the order ID into a String, whatever its
            // type.
            StringBuilder taskOrderId = new StringBuilder("").append(TaskCheckActivity.checkResults.get(this.activity.position).getTaskOrder().getId());
            new AA_TipOffDialog(activity.getActivity(), 2, userId, taskOrderId.toString()).show();
        }
    }
}
