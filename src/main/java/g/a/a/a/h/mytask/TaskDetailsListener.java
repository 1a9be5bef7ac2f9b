/*
 * Confirm-dialog callback that closes the dialog on any option. Only for option index 2 does it
 * open TaskDetailsActivity in mode 2, passing the order's task id and order id and starting from
 * the fragment's context.
 */
package g.a.a.a.h.mytask;

import android.content.Context;
import android.content.Intent;

import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.entity.MyTask;

import app.dialog2.ConfirmDialog;

public class TaskDetailsListener implements ConfirmDialog.OptionSelectListener {

    public final RejectedTaskFragment fragment;
    public final ConfirmDialog dialog;
    public final MyTask task;

    public TaskDetailsListener(RejectedTaskFragment fragment, ConfirmDialog dialog, MyTask task) {

        this.fragment = fragment;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void onOptionSelected(int index) {

        dialog.dismiss();
        // Every other index stops here, after the dialog has already closed.
        if (2 != index) return;

        Context context = fragment.getContext();
        String taskId = task.getTaskId();
        String orderId = task.getId();

        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("taskId", taskId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
