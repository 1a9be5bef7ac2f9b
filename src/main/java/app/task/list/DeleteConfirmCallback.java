/*
 * Runs after a yes/no prompt: a true answer asks the fragment's presenter, cast to
 * TaskManagePresenter, to delete the download for the captured task's id, and a false answer does
 * nothing.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import task.manage.TaskManagePresenter;
import kotlin.jvm.functions.Function1;

public final class DeleteConfirmCallback implements Function1 {
    public final WaitingTaskFragment presenter;
    public final ManagerTask task;

    public DeleteConfirmCallback(WaitingTaskFragment presenter, ManagerTask task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public final Object invoke(Object confirmed) {
        Boolean aBoolean = (Boolean) confirmed;
        if (aBoolean) {
            ((TaskManagePresenter) presenter.presenter).deleteDownload(task.getTask().getId());
        }
        return null;
    }
}
