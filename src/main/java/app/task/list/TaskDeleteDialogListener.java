/*
 * Handles a confirm dialog for a stopped task. Any choice dismisses the dialog, and option 2 asks
 * the TaskManagePresenter to run flushTask2 for the task.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import app.dialog2.ConfirmDialog;
import task.manage.TaskManagePresenter;

import java.util.Objects;

public final class TaskDeleteDialogListener implements ConfirmDialog.OptionSelectListener {

    public final /* synthetic */ TaskStopFragment presenter;
    public final /* synthetic */ ConfirmDialog dialog;
    public final /* synthetic */ ManagerTask task;

    public TaskDeleteDialogListener(TaskStopFragment stopFragment, ConfirmDialog confirmDialog, ManagerTask managerTask) {
        this.presenter = stopFragment;
        this.dialog = confirmDialog;
        this.task = managerTask;
    }

    /**
     * Because the dialog is dismissed first, it stays closed even if the presenter call throws.
     * The id becomes a string by concatenation with "", so an id of 42 is sent as "42".
     */
    @Override
    public final void onOptionSelected(int option) {
        BaseFragment fragment = this.presenter;
        ConfirmDialog confirmDialog = this.dialog;
        ManagerTask task = this.task;
        Objects.requireNonNull(fragment);
        confirmDialog.dismiss();
        if (option == 2) {
            TaskManagePresenter taskManagePresenter = (TaskManagePresenter) fragment.presenter;
            taskManagePresenter.flushTask2("" + task.getTask().getId());
        }
    }

}
