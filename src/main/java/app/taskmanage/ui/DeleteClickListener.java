/*
 * Forwards a click in a task row to the adapter's item listener as a "delete" action. It passes
 * the row position and the task fixed when the listener was created, and does nothing while no
 * listener is set.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.entity.ManagerTask;

public final class DeleteClickListener implements View.OnClickListener {
    public final TaskManagerAdapter adapter;
    public final int position;
    public final ManagerTask task;

    public DeleteClickListener(TaskManagerAdapter adapter, int position, ManagerTask task) {
        this.adapter = adapter;
        this.position = position;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemAction(view, "delete", position, task);
        }
    }
}
