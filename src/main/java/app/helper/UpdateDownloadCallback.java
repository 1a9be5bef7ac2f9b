/*
 * Receives download events for an app update and shows them in the update dialog, which it reaches
 * through dialogHolder.clickListener.dialog. Each event is posted to the main handler, so the
 * dialog and toast changes run on that handler's thread. Progress events update the bar and its
 * percentage text. A failure resets the dialog to state 0 with a retry label, and success sets
 * state 2 and opens the downloaded APK for installation.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.DownloadListener;
import app.net.core.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateDownloadCallback implements DownloadListener {
    public final UpdateDialogClickListener.PermissionResultConsumer dialogHolder;

    public UpdateDownloadCallback(UpdateDialogClickListener.PermissionResultConsumer dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onProgress(final long total, final long done) {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // "0.0%" multiplies by 100 itself. With done 512 and total 1024, the text is
                // "50.0%" and the bar gets 50.
                DecimalFormat format = new DecimalFormat("0.0%");
                // The cast truncates, so 999 of 1000 bytes shows as 99, not 100.
                dialogHolder.clickListener.dialog.updateProgress((int) (done / (double) total * 100));
                dialogHolder.clickListener.dialog.progressbar.setTextString(format.format(done / (double) total));
            }
        });
    }

    @Override
    public void onFailure(final String cause) {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.showErrorToastBottom("更新失败了QAQ~~");
                // Resets the state to 0 and zeroes the bar, so the button reads as retry and a new
                // download can start.
                dialogHolder.clickListener.dialog.setDownloadState(0);
                dialogHolder.clickListener.dialog.updateProgress(0);
                dialogHolder.clickListener.dialog.progressbar.setTextString("重试");
            }
        });
    }

    @Override
    public void onSuccess(final String filePath) {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialogHolder.clickListener.dialog.setDownloadState(2);
                dialogHolder.clickListener.dialog.progressbar.setTextString("更新");
                Context context = dialogHolder.clickListener.host.context;
                File file = new File(filePath);
                Intent intent;
                // A missing file leaves intent null: the dialog still switches to the finished
                // state, but no installer is launched.
                if (!file.exists()) {
                    intent = null;
                } else {
                    // Open the downloaded APK with the package installer
                    intent = new Intent("android.intent.action.VIEW");
                    Uri uri = FileUtils.getFileUri(context, file);
                    intent.setFlags(268435456);
                    // These extra flags are added only on API level 24 and above.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(3);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }
}
