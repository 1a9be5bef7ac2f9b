/*
 * Opens the publish-task screen from the fragment's activity once the callback fires.
 */
package app.task.list;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;
import com.zx.core.code.entity.AddTask;

public final class TaskCategoryCallback implements ResultCallback {
    public final TaskFailFragment fragment;
    public final AddTask addTask;

    public TaskCategoryCallback(TaskFailFragment fragment, AddTask addTask) {
        this.fragment = fragment;
        this.addTask = addTask;
    }

    @Override
    public final void onResult(Object result) {
        // The result object is never read. The category comes from the task's category id, or the
        // repository's default, and is passed with the value 1 and the same AddTask.
        AppHelper.openPublishTask(fragment.getActivity(),
                CategoryRepository.INSTANCE.getCategoryOrDefault(addTask.getTask().getCategoryId()), 1, addTask);
    }
}
