/*
 * Sets the table heading on the task details screen to the title of the task's category once a
 * result arrives; the result value itself is not used.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskDetailsActivity;

import app.net.callback.ResultCallback;
import app.oaid.CategoryRepository;

/**
 * 设置任务的表格标题信息
 */
public final class TaskTableTitleCallback implements ResultCallback {
    public final TaskDetailsActivity activity;

    public TaskTableTitleCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object entity) {
        TaskDetailsActivity taskDetailsActivity = activity;
        // When the heading view is absent, nothing is set and the category is not looked up.
        if (taskDetailsActivity.table1_tv != null) {
            // 表格的标题为：【分类】
            taskDetailsActivity.table1_tv.setText(CategoryRepository.INSTANCE.getCategoryOrDefault(taskDetailsActivity.task.getCategoryId()).getString("title"));
        }
    }
}
