/*
 * Runnable that the bridge posts to the UI thread to start one download. It builds a DownloadInfo
 * from the URL and package name and hands it to the DownloadManager singleton. A DownloadListener
 * bound to this task reads its bridge and url when reporting progress.
 */
package game.bridge;

import android.text.TextUtils;

import app.task.sdk.core.download.DownloadInfo;
import app.download.task.DownloadManager;
import app.task.sdk.core.util.CommonUtils;

public class DownloadTask implements Runnable {
    public final GameJsBridge bridge;
    public final String url;
    public final String packageName;

    public DownloadTask(GameJsBridge bridge, String url, String packageName) {
        this.bridge = bridge;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showToast(bridge.activity, "下载地址为空");
            return;
        }
        DownloadInfo task = DownloadInfo.create(url, packageName);
        DownloadManager.getInstance().startDownload(bridge.activity, task, new DownloadListener(this));
    }


}
