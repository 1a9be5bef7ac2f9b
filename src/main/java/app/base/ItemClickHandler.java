/*
 * Row click listener that keeps the position and element from bind time and reads the adapter's
 * listener on each click, so a listener set later still receives clicks.
 */
package app.base;

import android.view.View;

public class ItemClickHandler implements View.OnClickListener {
    public final SimpleRecyclerAdapter adapter;
    public final int position;
    public final Object item;

    public ItemClickHandler(SimpleRecyclerAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(position, item);
    }
}
