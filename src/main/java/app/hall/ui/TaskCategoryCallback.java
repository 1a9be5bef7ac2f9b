/*
 * When the result arrives, ignores its value and looks up the task's category through
 * CategoryRepository.getCategoryOrDefault by the task's category id. It then has the adapter bind
 * that category's title, together with the task, into the adaptive layout.
 */
package app.hall.ui;

import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.fragment.HomeFragment;
import com.zx.core.code.view.V2AdaptiveHorizontalLayout;

import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

public final class TaskCategoryCallback implements ResultCallback {
    public final HomeFragment.TaskAdapter listener;
    public final TaskInfo taskInfo;
    public final V2AdaptiveHorizontalLayout layout;
    public TaskCategoryCallback(HomeFragment.TaskAdapter listener, TaskInfo taskInfo, V2AdaptiveHorizontalLayout layout){
        this.listener=listener;
        this.taskInfo=taskInfo;
        this.layout=layout;
    }
    public final void onResult(Object it) {
        listener.bindAdaptiveText(layout, CategoryRepository.INSTANCE.getCategoryOrDefault(taskInfo.getCategoryId()).getString("title"), taskInfo);
    }
}
