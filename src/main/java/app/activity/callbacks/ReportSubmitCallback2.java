/*
 * Handles the confirm result of the task-report dialog on the task check screen. If the report box
 * is checked and the result is true, it uploads the dialog's images, text and target user through
 * the activity's report presenter and shows a loading message. Otherwise it only closes the
 * dialog.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.dialog.AA_ImageTextDialog;
import com.zx.core.code.entity.CheckEntity;

import java.util.List;

import app.report2.ReportPresenter;
import app.net.callback.ResultCallback;

/**
 * 描述：任务举报，点击确定
 */
public final class ReportSubmitCallback2 implements ResultCallback<Boolean> {
    public final TaskCheckDialogListener host;
    public final AA_ImageTextDialog dialog;
    public final CheckEntity entity;

    public ReportSubmitCallback2(TaskCheckDialogListener host, AA_ImageTextDialog dialog, CheckEntity entity) {
        this.host = host;
        this.dialog = dialog;
        this.entity = entity;
    }

    @Override
    public final void onResult(Boolean enable) {
        if (dialog.report_checkbox.isChecked() && enable) {
            TaskCheckActivity activity = host.activity;
            // The presenter is created once and then reused, so the ReportSubmitCallback built
            // with the first host and dialog stays attached for later reports.
            if (activity.reportPresenter == null) {
                activity.reportPresenter = new ReportPresenter(new ReportSubmitCallback(host, dialog));
            }
            ReportPresenter presenter = host.activity.reportPresenter;
            List images = dialog.imageList;
            String content = dialog.getInputText();
            String userId = entity.getUserId();
            // The entity id becomes a string through concatenation; the values 2 and FALSE are
            // fixed for this report.
            presenter.uploadAndReport(images, null, content, userId, 2, "" + entity.getId(), Boolean.FALSE);
            host.activity.loadingDialog.setMessage("提交举报中...");
            host.activity.loadingDialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
