/*
 * Handles a tap on clickable text in a failed-task row and reports it to the adapter's item
 * listener as a "feedback" action. The tapped text and its index are ignored; the row's tipsText
 * view, the bound position and the task are passed instead.
 */
package app.taskmanage.ui;

import app.base.BaseRecyclerAdapter;
import app.net.core.OnTextClickListener;

import com.zx.core.code.entity.ManagerTask;

public final class FeedbackClickListener implements OnTextClickListener {
    public final TaskFailListAdapter adapter;
    public final TaskFailListAdapter.TaskFailViewHolder holder;
    public final int position;
    public final ManagerTask task;

    public FeedbackClickListener(TaskFailListAdapter adapter, TaskFailListAdapter.TaskFailViewHolder holder,
                                 int position, ManagerTask task) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.task = task;
    }

    @Override
    public final void onTextClick(String text, int index) {
        BaseRecyclerAdapter.ItemEventListener listener = adapter.listener;
        if (listener != null) {
            // Passing holder.tipsText makes the row's tips view the source of the event, whichever
            // span was tapped.
            listener.onItemAction(holder.tipsText, "feedback", position, task);
        }
    }
}
