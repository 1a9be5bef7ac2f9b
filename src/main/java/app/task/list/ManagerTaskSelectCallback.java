/*
 * Connects the feedback dialog's submit to an upload. Each submit builds a new FeedbackPresenter2
 * whose FeedbackListener holds the list fragment, the task and the dialog. It then uploads with
 * type 1, the task's name, the typed text and the chosen image paths.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import java.util.ArrayList;

import app.dialog.FeedbackDialog4;
import app.feedback.presenter.FeedbackPresenter2;

public final class ManagerTaskSelectCallback implements FeedbackDialog4.FeedbackListener {
    public final ManagerTaskListFragment2 fragment;
    public final ManagerTask task;

    public ManagerTaskSelectCallback(ManagerTaskListFragment2 managerTaskListFragment2, ManagerTask managerTask) {
        this.fragment = managerTaskListFragment2;
        this.task = managerTask;
    }

    @Override
    public final void onSubmit(FeedbackDialog4 dialog, String content, ArrayList imagePaths) {
        ManagerTaskListFragment2 managerTaskListFragment2 = this.fragment;
        ManagerTask managerTask = this.task;
        new FeedbackPresenter2(new FeedbackListener(managerTaskListFragment2, managerTask, dialog)).uploadFeedback(1, managerTask.getTask().getName(), content, imagePaths);
    }
}
