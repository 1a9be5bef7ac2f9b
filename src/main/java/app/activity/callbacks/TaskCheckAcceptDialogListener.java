/*
 * Handles the confirm dialog for approving a submitted task. Option 2 shows the loading dialog and
 * sends the accept request for the activity's task ID through the submit presenter's service. The
 * outcome goes to a CompleteCallback bound to that presenter, and the dialog is dismissed for
 * every option.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.mvp.ServiceApi;

import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;
import task.submit.CompleteCallback;
import task.submit.SubmitPresenter;

// 审核通过确认框的回调
public class TaskCheckAcceptDialogListener implements ConfirmDialog.OptionSelectListener {
    public final TaskCheckActivity activity;
    public final ConfirmDialog dialog;

    public TaskCheckAcceptDialogListener(TaskCheckActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int pt) {
        if (pt == 2) {
            //点击确定提交
            activity.loadingDialog.show();
            TaskCheckActivity activity = this.activity;
            SubmitPresenter presenter = (SubmitPresenter) activity.presenter;
            String taskId = activity.taskId;
            Object service = presenter.service;
            // Without a service no request is sent, although the loading dialog has already been
            // shown.
            if (service != null) {
                AppUtils.subscribeBitmapAsync(((ServiceApi) service).acceptTask(taskId), new CompleteCallback(presenter));
            }
        }
        dialog.dismiss();
    }
}
