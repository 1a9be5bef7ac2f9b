/*
 * Forwards a Boolean switch state for a managed task to the presenter's stopOrRestart2 call.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

public final class TaskToggleCallback implements kotlin.jvm.functions.Function1 {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;

    public final /* synthetic */ ManagerTask task;

    public TaskToggleCallback(ManagerTaskListFragment2 fragment, ManagerTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    /**
     * TextHelper.appendTaskId supplies the task id string. The middle argument is always true, and
     * the caller's Boolean is passed as the third. A null Boolean is passed through as it is.
     */
    @Override
    public final Object invoke(Object obj) {
        BaseFragment fragment = this.fragment;
        ManagerTask task = this.task;
        Boolean checked = (Boolean) obj;
        ((TaskManagePresenter) fragment.presenter).stopOrRestart2(TextHelper.appendTaskId(task, new StringBuilder(), ""), true, checked);
        return null;
    }
}
