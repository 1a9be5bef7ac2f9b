/*
 * Forwards a click on a task row's delete control to the adapter's listener as a "delete" item
 * action, with the position and task captured at bind time.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;
import com.zx.core.code.entity.ManagerTask;

public final class TaskDeleteClickListener implements View.OnClickListener {

    public final TaskManagerAdapter adapter;
    public final int position;
    public final ManagerTask task;

    public TaskDeleteClickListener(TaskManagerAdapter taskManagerAdapter, int i, ManagerTask managerTask) {
        this.adapter = taskManagerAdapter;
        this.position = i;
        this.task = managerTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseRecyclerAdapter.ItemEventListener itemEventListener = this.adapter.listener;
        if (itemEventListener != null) {
            // The clicked view itself is passed on rather than a holder field, so it is whichever
            // view this listener was attached to.
            itemEventListener.onItemAction(v, "delete", this.position, this.task);
        }
    }
}
