/*
 * Acts as the MessageView for submitting task feedback, with progress and errors shown through the
 * fragment's tips dialog. showToast puts the message in that dialog. hideLoading is treated as
 * success: it re-queries the task, closes the feedback dialog and shows a success notice.
 * onFailure closes the tips dialog and shows the error text in a CommonDialog.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.dialog.CommonDialog;
import app.dialog.FeedbackDialog4;
import app.main.view.MessageView;
import app.net.core.AppUtils;
import task.manage.TaskManagePresenter;

public class FeedbackListener implements MessageView {
    public final ManagerTaskListFragment2 fragment;
    public final ManagerTask task;
    public final FeedbackDialog4 dialog;

    public FeedbackListener(ManagerTaskListFragment2 fragment, ManagerTask task, FeedbackDialog4 dialog) {
        this.fragment = fragment;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void showToast(String msg) {
        fragment.tipsDialog.show();
        // show runs before setMessage, so the text is set on a dialog that is already visible.
        fragment.tipsDialog.setMessage(msg);
    }

    @Override
    public void hideLoading() {
        fragment.tipsDialog.cancel();
        String id = task.getTask().getId();
        ((TaskManagePresenter) fragment.presenter).queryTask(id);
        dialog.dismiss();
        AppUtils.showSuccess("\u53cd\u9988\u5df2\u63d0\u4ea4\u3002");
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        fragment.tipsDialog.cancel();
        CommonDialog commonDialog = new CommonDialog(fragment.getActivity());
        // The message field must be assigned before updateContent, so that the dialog picks up the
        // error text.
        commonDialog.message = errorMessage;
        commonDialog.updateContent();
        commonDialog.show();
    }
}
