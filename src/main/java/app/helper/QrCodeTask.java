/*
 * Runnable that encodes the content as a 550-pixel QR code on whatever thread runs it, then posts
 * a SaveBitmapTask holding the bitmap to the main handler, so the next step runs on the main
 * thread.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.king.zxing.util.CodeUtils;

import app.net.core.AppGlobal;

public final class QrCodeTask implements Runnable {
    public final String content;
    public final Activity activity;

    public QrCodeTask(String content, Activity activity) {
        this.content = content;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String content = this.content;
        Activity activity = this.activity;
        Bitmap bitmap = CodeUtils.createQRCode(content, 550);
        Handler handler = AppGlobal.getInstance().mainHandler;
        handler.post(new SaveBitmapTask(bitmap, activity));
    }

}
