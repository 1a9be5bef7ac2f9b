/*
 * Handles a click inside a popup: the popup always closes, and only a click on the anchor view
 * opens a FeedbackDialog5 filled with the task's id and feedback id, whose submission goes to a
 * FeedbackSubmitListener.
 */
package app.task.list;

import android.view.View;
import android.widget.PopupWindow;

import com.zx.core.code.entity.ManagerTask;

import app.dialog.FeedbackDialog5;

public final class FeedbackPopupClickListener implements View.OnClickListener {

    public final TaskFailFragment fragment;

    public final PopupWindow popup;

    public final View anchor;

    public final ManagerTask task;

    public FeedbackPopupClickListener(TaskFailFragment fragment, PopupWindow popup, View anchor, ManagerTask task) {
        this.fragment = fragment;
        this.popup = popup;
        this.anchor = anchor;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed before the check, so a click on any view, not just the anchor, closes the
        // popup.
        popup.dismiss();

        if (v == anchor) {
            FeedbackDialog5 feedbackDialog = new FeedbackDialog5(fragment.getActivity());
            feedbackDialog.setTaskId(task.getTask().getId());
            feedbackDialog.setEditId(task.getFeedbackId());
            feedbackDialog.setSubmitListener(new FeedbackSubmitListener(fragment, feedbackDialog, task));
            feedbackDialog.show();
        }
    }
}
