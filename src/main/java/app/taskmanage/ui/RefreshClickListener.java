/*
 * Kotlin one-argument callback that reports a "refresh" item action for a tips list row. It passes
 * the holder's task refresh text view and the position and task fixed at construction to the
 * adapter's listener.
 */
package app.taskmanage.ui;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import kotlin.jvm.functions.Function1;

public final class RefreshClickListener implements Function1 {

    public final TaskManageTipsAdapter adapter;
    public final TaskManageTipsAdapter.TaskManageTipsHolder holder;
    public final int position;
    public final ManagerTask task;

    public RefreshClickListener(TaskManageTipsAdapter taskManageTipsAdapter,
                                TaskManageTipsAdapter.TaskManageTipsHolder taskManageTipsHolder,
                                int i,
                                ManagerTask managerTask) {

        this.adapter = taskManageTipsAdapter;
        this.holder = taskManageTipsHolder;
        this.position = i;
        this.task = managerTask;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Reading the listener at invoke time means one assigned after binding still receives the
        // event. A null listener turns the call into a no-op.
        BaseRecyclerAdapter.ItemEventListener itemEventListener = this.adapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(this.holder.task_refresh_tv, "refresh", this.position, this.task);
        }
        return null;
    }
}
