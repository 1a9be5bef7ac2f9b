/*
 * Turns a tap on clickable text in a failed-task row into a "feedbackList" item action. The action
 * is reported against the holder's tips text view, with the position and task captured at
 * construction.
 */
package app.taskmanage.ui;

import app.net.core.OnTextClickListener;
import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;
import com.zx.core.code.entity.ManagerTask;

public class FeedbackListTextClickListener implements OnTextClickListener {

    public final TaskManagerFailAdapter adapter;
    public final TaskManagerFailAdapter.TaskManagerFailHolder holder;
    public final int position;
    public final ManagerTask task;

    public FeedbackListTextClickListener(TaskManagerFailAdapter adapter,
                                         TaskManagerFailAdapter.TaskManagerFailHolder holder,
                                         int position, ManagerTask task) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.task = task;
    }

    @Override
    public void onTextClick(String text, int index) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(holder.tips_tv, "feedbackList", position, this.task);
        }
    }
}
