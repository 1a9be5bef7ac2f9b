package app.activity.callbacks;

import com.zx.core.code.dialog.AA_ImageTextDialog;

import app.net.core.AppUtils;
import app.report2.ReportView;

/** 审核不通过时顺带提交的举报的结果 */
public final class ReportSubmitView implements ReportView {
    public final TaskCheckDialogListener host;
    public final AA_ImageTextDialog dialog;

    public ReportSubmitView(TaskCheckDialogListener host, AA_ImageTextDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void showUploadProgress(int total, int current) {
        host.activity.loadingDialog.updateMessage("上传图片 " + current + "/" + total);
    }

    @Override
    public void showLoading() {
        host.activity.loadingDialog.show();
    }

    @Override
    public void showSuccess() {
        host.activity.loadingDialog.dismiss();
        dialog.dismiss();
        AppUtils.showLightToastBottom("举报已提交");
    }

    @Override
    public void onFailure(int code, String msg) {
        host.activity.loadingDialog.dismiss();
        AppUtils.showDarkToastBottom(msg);
    }
}
