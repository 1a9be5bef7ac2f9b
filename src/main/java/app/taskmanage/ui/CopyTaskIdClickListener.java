/*
 * Copies the id of the row's task to the clipboard, using the adapter's context. It then confirms
 * the copy with a light toast at the bottom of the screen.
 */
package app.taskmanage.ui;

import android.content.Context;
import android.view.View;

import app.net.core.AppUtils;
import app.util.TextHelper;

import com.zx.core.code.adapter.taskmanage.TaskManagerFailAdapter;
import com.zx.core.code.entity.ManagerTask;

public final class CopyTaskIdClickListener implements View.OnClickListener {
    public final TaskManagerFailAdapter adapter;
    public final ManagerTask task;

    public CopyTaskIdClickListener(TaskManagerFailAdapter adapter, ManagerTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        // getTask() must return a non-null object here; otherwise the click throws a
        // NullPointerException before anything is copied.
        String taskId = task.getTask().getId();
        AppUtils.copyToClipboard(context, TextHelper.stringToBuilder("").append(taskId).toString());
        AppUtils.showLightToastBottom("任务ID已复制");
    }
}
