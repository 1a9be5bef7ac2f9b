/*
 * Adapts a Kotlin one-argument callback into a check action on the tips adapter's listener. Each
 * instance captures the adapter, a row holder, its position and the task bound there, and reports
 * that captured task rather than re-reading the adapter's data.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.entity.ManagerTask;

import kotlin.jvm.functions.Function1;

public final class CheckStatusFunction implements Function1 {
    public final TaskManageTipsAdapter owner;
    public final TaskManageTipsAdapter.TaskManageTipsHolder holder;
    public final int i;
    public final ManagerTask task;

    public CheckStatusFunction(TaskManageTipsAdapter taskManageTipsAdapter, TaskManageTipsAdapter.TaskManageTipsHolder taskManageTipsHolder, int i, ManagerTask managerTask) {
        this.owner = taskManageTipsAdapter;
        this.holder = taskManageTipsHolder;
        this.i = i;
        this.task = managerTask;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseRecyclerAdapter baseRecyclerAdapter = this.owner;
        TaskManageTipsAdapter.TaskManageTipsHolder taskManageTipsHolder = this.holder;
        int i = this.i;
        ManagerTask managerTask = this.task;
        // The argument must be a View or this cast throws; it is not used afterwards.
        View view = (View) obj;
        BaseRecyclerAdapter.ItemEventListener itemEventListener = baseRecyclerAdapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(taskManageTipsHolder.wait_check_tv, "check", i, managerTask);
        }
        // Returns null as the callback's result.
        return null;
    }
}
