/*
 * Rebinds a task row's category tags when its result callback fires, using the title of the task's
 * category from the shared CategoryRepository.
 */
package app.list;

import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

import com.zx.core.code.entity.TaskInfo;

public final class TaskTitleCallback implements ResultCallback {
    public final TaskInfoAdapter taskInfoAdapter;
    public final TaskInfo task;
    public final TaskInfoAdapter.TaskInfoHolder holder;


    public TaskTitleCallback(TaskInfoAdapter adapter, TaskInfo task, TaskInfoAdapter.TaskInfoHolder holder) {
        this.taskInfoAdapter =adapter;
        this.task=task;
        this.holder=holder;
    }

    @Override
    public final void onResult(Object result) {
        // The result argument is ignored, and the holder captured at creation supplies the
        // categoryLayout that is rebound.
        taskInfoAdapter.bindTags(holder.categoryLayout,
                CategoryRepository.INSTANCE.getCategoryOrDefault(task.getCategoryId())
                        .getString("title"), task);
    }
}
