package app.helper;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;

import com.zx.core.code.dialog.UpdateDialog;

import app.base.BaseDialog;
import app.dialog.CommonDialog;
import app.net.core.AppUtils;
import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.RxPermissions;

/** 更新对话框的按钮：0 下载（已下载完时再次下载并安装），1 忽略此版本（先确认） */
public final class UpdateDialogClickListener implements BaseDialog.DialogClickListener {
    public final UpdateChecker host;
    public final UpdateDialog dialog;

    public UpdateDialogClickListener(UpdateChecker host, UpdateDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(Dialog d, int which) {
        if (which == 1) {
            CommonDialog confirm = new CommonDialog(host.context);
            confirm.setContent("忽略后将不再提示此版本的更新，确定忽略吗？");
            confirm.setSubmitText("忽略");
            confirm.setOnClickListener(new VersionIgnoreClickListener(this, confirm, dialog));
            confirm.show();
        } else if (dialog.downloadState != 1) {
            new RxPermissions(host.context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PermissionResultConsumer(this));
        }
    }

    /** 存储权限的结果：允许时开始下载安装包 */
    public static final class PermissionResultConsumer implements Consumer<Boolean> {
        public final UpdateDialogClickListener clickListener;

        public PermissionResultConsumer(UpdateDialogClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void accept(Boolean granted) {
            if (!granted) {
                AppUtils.showErrorToastBottom("请允许存储权限后再更新");
                return;
            }
            clickListener.dialog.setDownloadState(1);
            String dir = clickListener.host.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            AppUtils.downloadFile(clickListener.host.updateInfo.getUrl(), dir, new UpdateDownloadCallback(this));
        }
    }
}
