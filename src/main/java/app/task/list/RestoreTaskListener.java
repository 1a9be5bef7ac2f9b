/*
 * Handles a choice from a confirm dialog about a held task by dismissing the dialog. Only for
 * option 2 does it ask the fragment's presenter to run flushTask2.
 */
package app.task.list;

import app.dialog2.ConfirmDialog;
import com.zx.core.code.entity.ManagerTask;
import task.manage.TaskManagePresenter;

public final class RestoreTaskListener implements ConfirmDialog.OptionSelectListener {
    public final ManagerTaskListFragment owner;
    public final ConfirmDialog dialog;
    public final ManagerTask task;

    public RestoreTaskListener(ManagerTaskListFragment owner, ConfirmDialog dialog, ManagerTask task) {
        this.owner = owner;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public final void onOptionSelected(int which) {
        dialog.dismiss();
        // The task's numeric id is turned into a String by joining it to an empty string.
        if (which == 2) {
            ((TaskManagePresenter) owner.presenter).flushTask2("" + task.getTask().getId());
        }
    }
}
