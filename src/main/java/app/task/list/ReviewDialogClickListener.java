/*
 * Reacts to a confirm dialog for a managed task. On option 2 it runs an identity-card check and
 * hands ApplyRefundCallback the fragment, the checker and the task. The dialog is dismissed
 * afterwards for every option.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.dialog2.ConfirmDialog;
import app.oaid.AuthChecker;

import java.util.Objects;

public final class ReviewDialogClickListener implements ConfirmDialog.OptionSelectListener {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;
    public final /* synthetic */ ManagerTask task;
    public final /* synthetic */ ConfirmDialog dialog;

    public ReviewDialogClickListener(ManagerTaskListFragment2 fragment, ManagerTask task, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.task = task;
        this.dialog = dialog;
    }

    /**
     * The AuthChecker is built on the fragment's activity and is also passed into
     * ApplyRefundCallback, so the callback holds the same instance that runs the check. Dismissal
     * happens after the check has been started.
     */
    @Override
    public final void onOptionSelected(int option) {
        ManagerTaskListFragment2 fragment = this.fragment;
        ManagerTask task = this.task;
        ConfirmDialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        if (option == 2) {
            AuthChecker authChecker = new AuthChecker(fragment.getActivity());
            authChecker.checkIdCardRequirement(new ApplyRefundCallback(fragment, authChecker, task));
        }
        dialog.dismiss();
    }
}
