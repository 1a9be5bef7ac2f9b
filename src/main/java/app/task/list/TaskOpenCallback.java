/*
 * Reports success for the task at a fixed list position by passing that task's id to the
 * fragment's onActionSuccess.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class TaskOpenCallback implements Function0 {
    public final WaitingTaskFragment presenter;
    public final int position;

    public TaskOpenCallback(WaitingTaskFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ArrayList<ManagerTask> tasks = presenter.dataList;
        // The list may be null or shorter than the captured position. For example, position 3 with
        // 3 items is skipped rather than read.
        if (tasks != null && position < tasks.size()) {
            presenter.onActionSuccess(null, presenter.dataList.get(position).getTask().getId().toString());
        }
        return null;
    }
}
