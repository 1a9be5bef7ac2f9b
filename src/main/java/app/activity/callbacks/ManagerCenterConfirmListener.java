/*
 * Handles the take-down ConfirmDialog in the manager center. The dialog closes, and option 2 shows
 * a loading message on the presenter's view and sends a downTask request for the activity's
 * taskId. ActionDoneCallback, bound to the same presenter, receives the reply.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.FailureCallback;
import app.dialog2.ConfirmDialog;
import app.mvp.check.ActionDoneCallback;
import app.mvp.check.TaskDetailPresenter;
import app.mvp.check.TaskView;
import app.net.core.AppUtils;

public class ManagerCenterConfirmListener implements ConfirmDialog.OptionSelectListener {
    public final ManagerCenterActivity activity;
    public final ConfirmDialog dialog;

    public ManagerCenterConfirmListener(ManagerCenterActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int position) {
        dialog.dismiss();
        if (position == 2) {
            ManagerCenterActivity centerActivity = activity;
            int none = ManagerCenterActivity.NONE;
            TaskDetailPresenter presenter = (TaskDetailPresenter) centerActivity.presenter;
            String taskId = centerActivity.taskId;
            FailureCallback view = presenter.view;
            // The loading text is shown only when a view is attached; the request is sent either
            // way.
            if (view != null) {
                ((TaskView) view).showLoading("正在下架任务..");
            }
            // The second downTask argument is always true from this path.
            AppUtils.request(((ServiceApi) presenter.api).downTask(taskId, true), new ActionDoneCallback(presenter));
        }
    }
}
