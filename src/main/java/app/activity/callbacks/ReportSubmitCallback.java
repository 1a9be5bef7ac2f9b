/*
 * Report view for a report sent from the task check screen. It drives the check activity's loading
 * dialog through the upload and submit phases. On success or failure it cancels the loading
 * dialog, dismisses the image-text report dialog and shows a toast.
 */
package app.activity.callbacks;

import app.net.core.AppUtils;
import app.report2.ReportView;
import com.zx.core.code.dialog.AA_ImageTextDialog;

public class ReportSubmitCallback implements ReportView {
    public final TaskCheckDialogListener parentHolder;
    public final AA_ImageTextDialog dialog;

    public ReportSubmitCallback(TaskCheckDialogListener taskCheckDialogListener, AA_ImageTextDialog dialog) {
        parentHolder = taskCheckDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void showUploadProgress(int i, int i1) {
        parentHolder.activity.loadingDialog.setMessage("正在上传...");
        parentHolder.activity.loadingDialog.show();
    }

    @Override
    public void showLoading() {
        parentHolder.activity.loadingDialog.setMessage("正在提交...");
        parentHolder.activity.loadingDialog.show();
    }

    @Override
    public void showSuccess() {
        parentHolder.activity.loadingDialog.cancel();
        AppUtils.showInfoToastBottom("已提交举报。");
        dialog.dismiss();
    }

    @Override
    public void onFailure(int i, String s) {
        parentHolder.activity.loadingDialog.cancel();
        dialog.dismiss();
        AppUtils.showInfoToastBottom(s);
    }
}
