/*
 * Opens the publish-task screen for an existing AddTask when an asynchronous result arrives, and
 * resolves the task's category through CategoryRepository.
 */
package app.task.list;

import androidx.fragment.app.Fragment;

import com.zx.core.code.entity.AddTask;

import java.util.List;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

public final class PublishAddTaskCallback implements ResultCallback {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;
    public final /* synthetic */ AddTask task;

    public PublishAddTaskCallback(ManagerTaskListFragment2 fragment, AddTask addTask) {
        this.fragment = fragment;
        this.task = addTask;
    }

    /**
     * The category passed on comes from getCategoryOrDefault on the task's category id, not from
     * the received list. The constant 2 and the AddTask go unchanged to AppHelper.openPublishTask,
     * together with the fragment's activity.
     */
    @Override
    public final void onResult(Object result) {
        Fragment fragment = this.fragment;
        AddTask task = this.task;
        List categories = (List) result;
        AppHelper.openPublishTask(fragment.getActivity(), CategoryRepository.INSTANCE.getCategoryOrDefault(task.getTask().getCategoryId()), 2, task);
    }
}
