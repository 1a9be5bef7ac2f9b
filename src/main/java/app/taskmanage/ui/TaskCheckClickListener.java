/*
 * Kotlin one-argument callback that reports a "check" item action for a task row. It sends the
 * holder's waitAuditText view and the position and task captured at construction to the adapter's
 * listener.
 */
package app.taskmanage.ui;

import app.base.BaseRecyclerAdapter;
import com.zx.core.code.entity.ManagerTask;

import kotlin.jvm.functions.Function1;

public final class TaskCheckClickListener implements Function1 {

    public final TaskManagerAdapter adapter;
    public final TaskManagerAdapter.TaskViewHolder holder;
    public final int position;
    public final ManagerTask task;

    public TaskCheckClickListener(TaskManagerAdapter taskManagerAdapter,
                                  TaskManagerAdapter.TaskViewHolder taskViewHolder,
                                  int i,
                                  ManagerTask managerTask) {

        this.adapter = taskManagerAdapter;
        this.holder = taskViewHolder;
        this.position = i;
        this.task = managerTask;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The listener is fetched on each invocation rather than at construction, so the current
        // one is used. With none set, nothing is sent.
        BaseRecyclerAdapter.ItemEventListener itemEventListener = this.adapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(this.holder.waitAuditText, "check", this.position, this.task);
        }
        return null;
    }
}
