/*
 * One-argument callback that saves a text remark for a stopped task through the fragment's
 * TaskManagePresenter.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import task.manage.TaskManagePresenter;

public final class TaskReasonCallback implements kotlin.jvm.functions.Function1 {

    public final /* synthetic */ TaskStopFragment presenter;

    public final /* synthetic */ ManagerTask task;

    public TaskReasonCallback(TaskStopFragment taskStopFragment, ManagerTask managerTask) {
        this.presenter = taskStopFragment;
        this.task = managerTask;
    }

    /**
     * The argument is cast to String and sent with the task id's toString(). No requireNonNull
     * guards the fragment, so a null fragment fails when its presenter is read.
     */
    @Override
    public final Object invoke(Object obj) {
        BaseFragment fragment = this.presenter;
        ManagerTask managerTask = this.task;
        String str = (String) obj;
        ((TaskManagePresenter) fragment.presenter).setRemark(managerTask.getTask().getId().toString(), str);
        return null;
    }
}
