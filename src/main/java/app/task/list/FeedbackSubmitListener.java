/*
 * Reacts to a submitted feedback form: it closes the dialog, asks the presenter to reload the
 * task, and forwards the feedback to TaskFailFragment.sendFeedbackMessage when both required
 * fields are present.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import java.util.List;

import app.dialog.FeedbackDialog5;
import task.manage.TaskManagePresenter;

public class FeedbackSubmitListener implements FeedbackDialog5.SubmitListener {

    public final TaskFailFragment fragment;

    public final FeedbackDialog5 feedbackDialog;

    public final ManagerTask task;

    public FeedbackSubmitListener(
            TaskFailFragment fragment,
            FeedbackDialog5 feedbackDialog,
            ManagerTask task
    ) {
        this.fragment = fragment;
        this.feedbackDialog = feedbackDialog;
        this.task = task;
    }

    @Override
    public void submit(String serviceId, String workTime, String remark, List<String> images) {
        feedbackDialog.cancel();
        ((TaskManagePresenter)fragment.presenter).
                queryTask(task.getTask().getId());

        // Only serviceId and workTime must be non-null; remark and images are passed on as given,
        // so they may be null, and the task reload above happens even when nothing is sent.
        if (serviceId != null && workTime != null) {
            TaskFailFragment.sendFeedbackMessage(
                    fragment, serviceId, workTime,
                    remark, images
            );
        }
    }
}
