/*
 * Forwards a click on a failed-task list row as a delete action to the adapter's listener, with
 * the clicked view, the position captured at construction and the data item at that index.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;

public class DeleteClickListener2 implements View.OnClickListener {
    public final int i;
    public final TaskFailListAdapter owner;

    public DeleteClickListener2(TaskFailListAdapter taskFailListAdapter, int i) {
        this.owner = taskFailListAdapter;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        TaskFailListAdapter taskFailListAdapter = this.owner;
        BaseRecyclerAdapter.ItemEventListener itemEventListener = taskFailListAdapter.listener;
        if (itemEventListener != null) {
            itemEventListener.onItemAction(view, "delete", this.i, taskFailListAdapter.data.get(this.i));
        }
    }
}
