/*
 * Relays download events to the bridge's Handler as Messages. Each has what 1, an arg1 code per
 * event (1 progress, 2 success, 3 failure), arg2 the percentage and obj the task URL. Every
 * callback sends nothing when the bridge has no handler.
 */
package game.bridge;

import android.os.Message;

import java.io.File;

import app.download.task.DownloadCallback;

public class DownloadListener extends DownloadCallback {
    public final DownloadTask task;
    /**
     * Last percentage stored by onProgress, and only while a handler is set. onFailure sends it as
     * arg2, so a failure reports how far the download got, or 0 if no progress arrived.
     */
    public float progress;

    public DownloadListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress, long speed, long downloadedBytes, long totalBytes) {
        if (task.bridge.handler != null) {
            this.progress = progress;
            Message message = new Message();
            message.what = 1;
            message.arg1 = 1;
            message.arg2 = progress;
            message.obj = task.url;
            task.bridge.handler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(File file) {
        if (task.bridge.handler != null) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 2;
            // Success always reports 100, whatever the last progress value was.
            message.arg2 = 100;
            message.obj = task.url;
            task.bridge.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {
        if (task.bridge.handler != null) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = 3;
            message.arg2 = (int) progress;
            message.obj = task.url;
            task.bridge.handler.sendMessage(message);
        }
    }
}
