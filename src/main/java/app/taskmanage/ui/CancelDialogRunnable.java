/*
 * Closes a loading dialog and then refreshes the audit state of one task row. SubmitAuditLambda
 * posts it with a delay, and it carries the adapter, the dialog, the row holder and the task it
 * needs to do both steps.
 */
package app.taskmanage.ui;

import com.zx.core.code.entity.ManagerTask;

import app.widget.dialog.LoadingDialog2;

public final class CancelDialogRunnable implements Runnable {
    public final TaskManagerAdapter adapter;
    public final LoadingDialog2 dialog;
    public final TaskManagerAdapter.TaskViewHolder callback;
    public final ManagerTask task;

    public CancelDialogRunnable(TaskManagerAdapter adapter, LoadingDialog2 dialog, TaskManagerAdapter.TaskViewHolder callback, ManagerTask task) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void run() {
        dialog.cancel();
        adapter.updateAuditState(callback, task);
    }
}
