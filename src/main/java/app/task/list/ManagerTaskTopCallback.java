/*
 * On a true result, asks the fragment's TaskManagePresenter to stop or restart the task, passing a
 * string built from the task by TextHelper.appendTaskId. A false result does nothing.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import task.manage.TaskManagePresenter;
import app.util.TextHelper;

public final class ManagerTaskTopCallback implements kotlin.jvm.functions.Function1 {
    public final ManagerTaskListFragment2 fragment;
    public final ManagerTask task;

    public ManagerTaskTopCallback(ManagerTaskListFragment2 fragment, ManagerTask managerTask) {
        this.fragment = fragment;
        this.task = managerTask;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseFragment baseFragment = this.fragment;
        ManagerTask managerTask = this.task;
        // The argument must be a Boolean; null or any other type throws before a presenter call is
        // made.
        if (((Boolean) obj).booleanValue()) {
            ((TaskManagePresenter) baseFragment.presenter)
                .stopOrRestart2(TextHelper.appendTaskId(managerTask, new StringBuilder(), ""), false, false);
        }
        return null;
    }
}
