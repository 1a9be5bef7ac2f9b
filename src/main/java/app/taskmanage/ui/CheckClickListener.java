/*
 * Forwards a click on a failed-task row to the adapter's item listener as a "check" action. The
 * row position and the task passed along are the ones captured when this listener was created.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;
import com.zx.core.code.entity.ManagerTask;

public final class CheckClickListener implements View.OnClickListener {
    public final TaskManagerFailAdapter adapter;
    public final int position;
    public final ManagerTask task;

    public CheckClickListener(TaskManagerFailAdapter adapter, int position, ManagerTask task) {
        this.adapter = adapter;
        this.position = position;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on every click, so one set or cleared after binding is honoured.
        // When it is null the click does nothing.
        BaseRecyclerAdapter.ItemEventListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemAction(view, "check", position, task);
        }
    }
}
