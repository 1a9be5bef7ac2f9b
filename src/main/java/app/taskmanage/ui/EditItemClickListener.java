/*
 * Reports an "eEdit" action for a row of the failed-task list to the adapter's item listener, if
 * one is set.
 */
package app.taskmanage.ui;

import android.view.View;

import app.base.BaseRecyclerAdapter;

public final class EditItemClickListener implements View.OnClickListener {
    public final TaskFailListAdapter adapter;
    public final int position;

    public EditItemClickListener(TaskFailListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener listener = adapter.listener;
        if (listener != null) {
            // The item is looked up in the adapter's data at click time, using the position
            // captured at bind time. The listener therefore receives whatever sits at that index
            // now.
            listener.onItemAction(
                    view,
                    "eEdit",
                    position,
                    adapter.data.get(position)
            );
        }
    }
}
