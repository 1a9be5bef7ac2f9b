/*
 * Reports a long press on a tips list row as a "taskTop" item action, with the pressed view and
 * the bound position and task.
 */
package app.taskmanage.ui;

import android.view.View;

import com.zx.core.code.entity.ManagerTask;

public class TaskTopLongClickListener implements View.OnLongClickListener {

    public final TaskManageTipsAdapter adapter;
    public final int position;
    public final ManagerTask task;

    public TaskTopLongClickListener(TaskManageTipsAdapter taskManageTipsAdapter,
                                    int i,
                                    ManagerTask managerTask) {

        this.adapter = taskManageTipsAdapter;
        this.position = i;
        this.task = managerTask;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, "taskTop", this.position, this.task);
        }
        // The press is never consumed here: returning false lets Android continue its own
        // handling. A missing listener sends nothing.
        return false;
    }
}
