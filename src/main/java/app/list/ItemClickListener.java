/*
 * Forwards a tap on a task row to the adapter's item listener, passing the row position captured
 * at construction and the adapter's data item at that position.
 */
package app.list;

import android.view.View;

import app.base.BaseRecyclerAdapter;

public class ItemClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        BaseRecyclerAdapter.ItemEventListener listener = adapter.listener;
        // With no listener registered, the tap does nothing.
        if (listener != null) {
            int position = this.position;
            listener.onItemClick(position, adapter.data.get(position));
        }
    }

    public ItemClickListener(TaskAdapter taskManagerBaseAdapter, int position) {
        this.adapter = taskManagerBaseAdapter;
        this.position = position;
    }
}
