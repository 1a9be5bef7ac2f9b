/*
 * Handles a choice from a confirm dialog about a task audit. The dialog closes whatever is picked.
 * Only option 2 calls the presenter's fastCheck2.
 */
package app.task.list;

import app.dialog2.ConfirmDialog;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

public class AuditTaskListener implements ConfirmDialog.OptionSelectListener {
    public final ManagerTaskListFragment.AuditAction outer;
    public final ConfirmDialog dialog;

    public AuditTaskListener(ManagerTaskListFragment.AuditAction outer, ConfirmDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int position) {
        // The dialog is dismissed before the position check, so every option closes it.
        dialog.dismiss();
        // The task id comes from appendTaskId on an empty builder with an empty third argument,
        // and the flag is true only when getAuditFast() returns 0.
        if (position == 2) {
            StringBuilder builder = new StringBuilder();
            ((TaskManagePresenter) outer.getOuter().presenter)
                    .fastCheck2(TextHelper
                            .appendTaskId(outer.task,
                                    builder, ""), outer.task.getTask().getAuditFast() == 0);
        }
    }
}
