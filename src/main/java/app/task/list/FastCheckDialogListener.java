/*
 * Handles the confirm dialog's choice for a fast-check request on a task. Every option dismisses
 * the dialog. Only option 2 sends fastCheck2 through the fragment's TaskManagePresenter.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import app.dialog2.ConfirmDialog;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

import java.util.Objects;

public final class FastCheckDialogListener implements ConfirmDialog.OptionSelectListener {

    public final /* synthetic */ TaskStopFragment fragment;
    public final /* synthetic */ ConfirmDialog dialog;
    public final /* synthetic */ ManagerTask task;

    public FastCheckDialogListener(TaskStopFragment fragment, ConfirmDialog dialog, ManagerTask task) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.task = task;
    }

    /**
     * TextHelper.appendTaskId builds the task id string in a fresh builder. The second argument is
     * true only when getAuditFast() is 0: a value of 0 gives true, and 1 gives false.
     */
    @Override
    public final void onOptionSelected(int option) {
        BaseFragment fragment = this.fragment;
        ConfirmDialog dialog = this.dialog;
        ManagerTask task = this.task;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        if (option == 2) {
            ((TaskManagePresenter) fragment.presenter).fastCheck2(TextHelper.appendTaskId(task, new StringBuilder(), ""), task.getTask().getAuditFast() == 0);
        }
    }
}
