/*
 * Reports a long press on a tips list row as a "task_remark" item action. It passes the pressed
 * view and the position and task to the adapter's listener.
 */
package app.taskmanage.ui;

import android.view.View;

import com.zx.core.code.entity.ManagerTask;

public class TaskRemarkLongClickListener implements View.OnLongClickListener {

    public final TaskManageTipsAdapter adapter;
    public final int position;
    public final ManagerTask task;

    public TaskRemarkLongClickListener(TaskManageTipsAdapter taskManageTipsAdapter,
                                       int i,
                                       ManagerTask managerTask) {

        this.adapter = taskManageTipsAdapter;
        this.position = i;
        this.task = managerTask;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, "task_remark", this.position, this.task);
        }
        // Returning false leaves the long press unconsumed, so Android may still run the view's
        // other handling for it.
        return false;
    }
}
