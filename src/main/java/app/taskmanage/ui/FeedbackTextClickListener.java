/*
 * A text-click handler for a failed-task row that reports a "look_feedback" action. When a
 * listener is set, it sends the row's tipsText view, the position captured at construction and the
 * task to the adapter's item listener.
 */
package app.taskmanage.ui;

import app.base.BaseRecyclerAdapter;
import app.net.core.OnTextClickListener;

import com.zx.core.code.entity.ManagerTask;

public final class FeedbackTextClickListener implements OnTextClickListener {
    public final TaskFailListAdapter owner;
    public final TaskFailListAdapter.TaskFailViewHolder holder;
    public final int position;
    public final ManagerTask task;

    public FeedbackTextClickListener(TaskFailListAdapter owner, TaskFailListAdapter.TaskFailViewHolder holder, int position, ManagerTask task) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.task = task;
    }

    @Override
    public final void onTextClick(String param, int position) {
        BaseRecyclerAdapter.ItemEventListener listener = owner.listener;
        if (listener != null) {
            // The callback parameter named position shadows the field. Using this.position reports
            // the bound row position, not the index that the text callback supplies.
            listener.onItemAction(holder.tipsText, "look_feedback", this.position, task);
        }
    }
}
