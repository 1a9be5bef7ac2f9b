/*
 * Forwards a click on a failed-task row's refund control to the adapter's item listener as an
 * "apply_refund" action. It passes the holder's refund text view and the row position.
 */
package app.taskmanage.ui;

import android.view.View;

import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;

public class ApplyRefundClickListener implements View.OnClickListener {

    public final TaskManagerFailAdapter adapter;
    public final TaskManagerFailAdapter.TaskManagerFailHolder holder;
    public final int position;

    public ApplyRefundClickListener(TaskManagerFailAdapter adapter,
                                    TaskManagerFailAdapter.TaskManagerFailHolder holder,
                                    int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The item comes from adapter.data at click time rather than being stored at bind
            // time, so it is whatever the data holds at the stored position then.
            adapter.listener.onItemAction(holder.apply_refund_tv, "apply_refund", position, adapter.data.get(position));
        }
    }
}
