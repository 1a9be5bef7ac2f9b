/*
 * Once categories are delivered, opens the publish-task screen for the captured task details with
 * mode 3. The category is looked up in CategoryRepository by the task's category id, falling back
 * to a default.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.TaskDetails;

import java.util.List;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

public final class TaskCategoryCallback implements ResultCallback {
    public final ManagerCenterActivity activity;
    public final TaskDetails task;

    public TaskCategoryCallback(ManagerCenterActivity activity, TaskDetails task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onResult(Object result) {
        ManagerCenterActivity activity = this.activity;
        // TaskDetails is used through its AddTask supertype, and getTask().getCategoryId()
        // supplies the lookup key.
        AddTask task = this.task;
        List categories = (List) result;
        int type = 3;
        AppHelper.openPublishTask(activity.getActivity(), CategoryRepository.INSTANCE.getCategoryOrDefault(task.getTask().getCategoryId()), type, task);
    }
}
