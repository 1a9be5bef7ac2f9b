/*
 * Handles a yes/no result for one row of the failed-task list. On true it asks the fragment's
 * TaskManagePresenter to load details for the task at the captured position.
 */
package app.task.list;

import task.manage.TaskManagePresenter;

public final class ManagerTaskRemoveCallback implements kotlin.jvm.functions.Function1 {
    public final TaskFailFragment fragment;
    public final int position;

    public ManagerTaskRemoveCallback(TaskFailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        TaskFailFragment taskFailFragment = this.fragment;
        int index = this.position;
        // The index was captured at construction, so it must still point at the same row of
        // dataList when this runs.
        if (((Boolean) obj).booleanValue()) {
            ((TaskManagePresenter) taskFailFragment.presenter).loadTaskDetails(taskFailFragment.dataList.get(index));
        }
        return null;
    }
}
