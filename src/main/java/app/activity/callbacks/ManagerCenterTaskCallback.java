/*
 * Result handler for a category list load. When the list arrives, it opens the publish-task screen
 * for the held task details, using the task's category from the shared CategoryRepository, or a
 * default category.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.entity.TaskDetails;

import java.util.List;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

public final class ManagerCenterTaskCallback implements ResultCallback<List<JSONObject>> {
    public final ManagerCenterActivity activity;
    public final TaskDetails taskDetails;

    public ManagerCenterTaskCallback(ManagerCenterActivity activity, TaskDetails taskDetails) {
        this.activity = activity;
        this.taskDetails = taskDetails;
    }

    @Override
    public final void onResult(List<JSONObject> categories) {
        // The received list is not read; the category is looked up by the task's category id, and
        // the fixed argument 1 is passed along.
        AppHelper.openPublishTask(activity.getActivity(),
                CategoryRepository.INSTANCE.getCategoryOrDefault(taskDetails.getTask().getCategoryId()), 1, taskDetails);
    }
}
