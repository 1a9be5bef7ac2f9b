package app.list;

import com.zx.core.code.entity.TaskInfo;

import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

/** Once the categories have loaded, shows the task's category among its tags. */
public final class TaskCategoryCallback implements ResultCallback {
    public final TaskInfoAdapter adapter;
    public final TaskInfo task;
    public final TaskInfoAdapter.TaskInfoHolder holder;

    public TaskCategoryCallback(TaskInfoAdapter adapter, TaskInfo task, TaskInfoAdapter.TaskInfoHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onResult(Object result) {
        String categoryName = CategoryRepository.INSTANCE.getCategoryOrDefault(task.getCategoryId()).getString("title");
        adapter.bindTags(holder.categoryLayout, categoryName, task);
    }
}
