/*
 * Reports a tap on clickable text in a failed-task row as a "feedback" item action. It passes the
 * holder's tips text view and the position and task captured when the listener was built.
 */
package app.taskmanage.ui;

import app.net.core.OnTextClickListener;
import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;
import com.zx.core.code.entity.ManagerTask;

public class FeedbackTextClickListener2 implements OnTextClickListener {

    public final TaskManagerFailAdapter adapter;
    public final TaskManagerFailAdapter.TaskManagerFailHolder holder;
    public final int position;
    public final ManagerTask task;

    public FeedbackTextClickListener2(TaskManagerFailAdapter taskManagerFailAdapter,
                                      TaskManagerFailAdapter.TaskManagerFailHolder taskManagerFailHolder,
                                      int i,
                                      ManagerTask managerTask) {
        this.adapter = taskManagerFailAdapter;
        this.holder = taskManagerFailHolder;
        this.position = i;
        this.task = managerTask;
    }

    @Override
    public void onTextClick(String text, int index) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.holder.tips_tv, "feedback", this.position, this.task);
        }
    }
}
