/*
 * Reports a tap on a row's tips text as a tips_feedback action on the tips adapter's listener,
 * using the task and position captured when the listener was built.
 */
package app.taskmanage.ui;

import app.base.BaseRecyclerAdapter;
import app.net.core.OnTextClickListener;

import com.zx.core.code.entity.ManagerTask;

public final class TipsFeedbackTextClick implements OnTextClickListener {
    public final TaskManageTipsAdapter owner;
    public final TaskManageTipsAdapter.TaskManageTipsHolder holder;
    public final int i;
    public final ManagerTask task;

    public TipsFeedbackTextClick(TaskManageTipsAdapter taskManageTipsAdapter, TaskManageTipsAdapter.TaskManageTipsHolder taskManageTipsHolder, int i, ManagerTask managerTask) {
        this.owner = taskManageTipsAdapter;
        this.holder = taskManageTipsHolder;
        this.i = i;
        this.task = managerTask;
    }

    @Override
    public final void onTextClick(String str, int i) {
        BaseRecyclerAdapter baseRecyclerAdapter = this.owner;
        TaskManageTipsAdapter.TaskManageTipsHolder taskManageTipsHolder = this.holder;
        int i2 = this.i;
        ManagerTask managerTask = this.task;
        BaseRecyclerAdapter.ItemEventListener itemEventListener = baseRecyclerAdapter.listener;
        // Skipped when no listener is set.
        if (itemEventListener != null) {
            itemEventListener.onItemAction(taskManageTipsHolder.task_tips_tv, "tips_feedback", i2, managerTask);
        }
    }
}
