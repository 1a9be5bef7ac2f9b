/*
 * Receives text to encode and hands a QrCodeBitmapTask, built from that text and the activity, to
 * the app-wide thread pool, so the QR work leaves the calling thread.
 */
package app.helper;

import android.app.Activity;

import app.net.callback.ResultCallback;
import app.net.core.AppGlobal;

public final class QrCodeGenerateCallback implements ResultCallback {
    public final Activity activity;

    public QrCodeGenerateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Activity activity = this.activity;
        String content = (String) result;
        AppGlobal global = AppGlobal.getInstance();
        QrCodeBitmapTask task = new QrCodeBitmapTask(content, activity);
        global.threadPool.executor.execute(task);
    }

}
