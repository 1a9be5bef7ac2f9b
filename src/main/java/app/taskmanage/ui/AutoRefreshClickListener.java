/*
 * Adapts a Kotlin one-argument callback into an "auto_refresh" item action for a tips list row.
 * When invoked, it passes the holder's auto-refresh text view and the bound position and task to
 * the adapter's listener.
 */
package app.taskmanage.ui;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import kotlin.jvm.functions.Function1;

public final class AutoRefreshClickListener implements Function1 {

    public final TaskManageTipsAdapter adapter;
    public final TaskManageTipsAdapter.TaskManageTipsHolder holder;
    public final int position;
    public final ManagerTask task;

    public AutoRefreshClickListener(TaskManageTipsAdapter taskManageTipsAdapter,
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
        // The listener is read on each invocation, so one assigned after binding is still used. If
        // none is set, the call does nothing.
        BaseRecyclerAdapter.ItemEventListener itemEventListener = this.adapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(this.holder.auto_refresh_tv, "auto_refresh", this.position, this.task);
        }
        // The callback's argument is ignored and null is returned.
        return null;
    }
}
