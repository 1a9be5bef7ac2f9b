/*
 * Kotlin one-argument callback that sends a "refresh_package" item action for a tips list row. It
 * gives the adapter's listener the holder's refresh-package button and the bound position and
 * task.
 */
package app.taskmanage.ui;

import app.base.BaseRecyclerAdapter;
import com.zx.core.code.entity.ManagerTask;

import kotlin.jvm.functions.Function1;

public final class RefreshPackageClickListener implements Function1 {

    public final TaskManageTipsAdapter adapter;
    public final TaskManageTipsAdapter.TaskManageTipsHolder holder;
    public final int position;
    public final ManagerTask task;

    public RefreshPackageClickListener(TaskManageTipsAdapter taskManageTipsAdapter,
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
        BaseRecyclerAdapter.ItemEventListener itemEventListener = this.adapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(this.holder.refresh_package_btn, "refresh_package", this.position, this.task);
        }
        return null;
    }
}
