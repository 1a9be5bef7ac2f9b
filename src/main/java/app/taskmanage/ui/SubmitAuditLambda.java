/*
 * A Kotlin callback that records when a task was submitted for audit and shows a loading dialog.
 * About 300 ms later it hands off to CancelDialogRunnable, which closes the dialog and refreshes
 * the row's audit state.
 */
package app.taskmanage.ui;

import android.app.Activity;
import android.content.SharedPreferences;

import app.net.core.AppGlobal;
import app.net.core.DateUtils;
import app.widget.dialog.LoadingDialog;

import com.zx.core.code.entity.ManagerTask;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class SubmitAuditLambda implements Function1 {
    public final TaskManagerAdapter adapter;
    public final String taskId;
    public final Date date;
    public final TaskManagerAdapter.TaskViewHolder callback;
    public final ManagerTask task;

    public SubmitAuditLambda(TaskManagerAdapter adapter, String taskId, Date date, TaskManagerAdapter.TaskViewHolder callback, ManagerTask task) {
        this.adapter = adapter;
        this.taskId = taskId;
        this.date = date;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final Object invoke(Object p1) {
        // 记录本次催促对应的提交审核时间
        String formatted = DateUtils.formatDateOrEmpty(date);
        // The time is stored only when both the formatted date and the task id are non-null.
        // Otherwise the dialog and the refresh still run.
        if (formatted != null && taskId != null) {
            // Entries live in the private preferences file "TaskManagerAdapter" (mode 0 is
            // MODE_PRIVATE), keyed by task id, so a later submit for the same task overwrites the
            // earlier time. apply() writes asynchronously.
            SharedPreferences.Editor editor = adapter.prefs.context.getSharedPreferences("TaskManagerAdapter", 0).edit();
            editor.putString(taskId, formatted);
            editor.apply();
        }
        // adapter.context must be an Activity, or this cast throws a ClassCastException.
        LoadingDialog dialog = new LoadingDialog((Activity) adapter.context);
        dialog.show();
        // The dialog stays up for about 300 ms on the main looper before CancelDialogRunnable
        // closes it and updates the row.
        AppGlobal.getInstance().mainHandler.postDelayed(
                new CancelDialogRunnable(adapter, dialog, callback, task),
                300L
        );
        return null;
    }
}
