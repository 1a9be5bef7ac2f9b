/*
 * Turns a tap on a failed-task row's add-money text into an item action on the adapter's listener.
 * It passes the row's position, fixed when the listener was built, and the data item at that
 * index, read at click time.
 */
package app.taskmanage.ui;

import android.view.View;
import android.widget.TextView;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;

public class AddMoneyClickListener implements View.OnClickListener {
    public final TaskManagerFailAdapter adapter;
    public final TaskManagerFailAdapter.TaskManagerFailHolder holder;
    public final int i;

    public AddMoneyClickListener(TaskManagerFailAdapter taskManagerFailAdapter, TaskManagerFailAdapter.TaskManagerFailHolder taskManagerFailHolder, int i) {
        this.adapter = taskManagerFailAdapter;
        this.holder = taskManagerFailHolder;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        TaskManagerFailAdapter taskManagerFailAdapter = this.adapter;
        BaseRecyclerAdapter.ItemEventListener itemEventListener = taskManagerFailAdapter.listener;
        if (itemEventListener != null) {
            // Reports the holder's text view rather than the clicked view, under the key
            // addMoney_tv.
            TextView textView = this.holder.addMoney_tv;
            int i2 = this.i;
            itemEventListener.onItemAction(textView, "addMoney_tv", i2, taskManagerFailAdapter.data.get(i2));
        }
    }
}
