/*
 * Reports a task row click to the task adapter's item event listener with the row position and
 * TaskInfo.
 */
package app.list;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.entity.TaskInfo;

public final class TaskClickListener implements View.OnClickListener {
    public final TaskInfoAdapter taskInfoAdapter;
    public final int position;
    public final TaskInfo taskInfo;

    public TaskClickListener(TaskInfoAdapter taskInfoAdapter, int position, TaskInfo taskInfo) {
        this.taskInfoAdapter = taskInfoAdapter;
        this.position = position;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener listener = this.taskInfoAdapter
                .listener;
        if (listener != null) {
            // Unlike the other row listeners here, this calls onItemClick rather than
            // onItemAction, so no view or action name is passed.
            listener.onItemClick(position, taskInfo);
        }
    }
}
