/*
 * Applies the choices from a task options dialog. When the third flag is true it asks the server
 * to pin the task and refreshes through RefreshCallback. When the first flag is true it saves the
 * given text as the task's remark. The two steps are independent, so either, both or neither may
 * run.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.mvp.ServiceApi;

import app.net.core.AppUtils;
import task.manage.RefreshCallback;
import task.manage.TaskManagePresenter;
import kotlin.jvm.functions.Function3;

public final class SetTopCallback implements Function3 {
    public final ManagerTaskListFragment presenter;
    public final ManagerTask task;

    public SetTopCallback(ManagerTaskListFragment presenter, ManagerTask task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public final Object invoke(Object on, Object value, Object show) {
        Boolean isOn = (Boolean) on;
        String text = (String) value;
        Boolean aBoolean = (Boolean) show;
        if (aBoolean) {
            TaskManagePresenter taskPresenter = (TaskManagePresenter) presenter.presenter;
            String id = task.getTask().getId();
            Object api = taskPresenter.service;
            // A null service skips the pin request without any message, while the remark step
            // below still runs.
            if (api != null) {
                AppUtils.subscribe(((ServiceApi) api).setTopForManage(id), new RefreshCallback(taskPresenter));
            }
        }
        if (isOn) {
            ((TaskManagePresenter) presenter.presenter).setRemark(task.getTask().getId().toString(), text);
        }
        return null;
    }
}
