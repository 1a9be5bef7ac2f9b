/*
 * Holds the fragment, the feedback dialog and the task together as a FeedbackDialog listener. It
 * adds no behaviour of its own beyond keeping these three references.
 */
package app.task.list;

import app.dialog.FeedbackDialog;
import com.zx.core.code.entity.ManagerTask;

public final class TaskDialogHolder implements FeedbackDialog.FeedbackListener {
    public final ViolationTaskFragment page;
    public final FeedbackDialog dialog;
    public final ManagerTask task;

    public TaskDialogHolder(ViolationTaskFragment page, FeedbackDialog dialog, ManagerTask task) {
        this.page = page;
        this.dialog = dialog;
        this.task = task;
    }
}
