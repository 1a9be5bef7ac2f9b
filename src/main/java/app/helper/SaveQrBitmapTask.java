/*
 * Saves a bitmap under a file name built from the current time in milliseconds, passing
 * CopyLinkShareFunction to saveBitmapWithCallback so the toast and app launch come after the save.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import app.net.core.AppUtils;

public final class SaveQrBitmapTask implements Runnable {
    public final Bitmap bitmap;
    public final Activity activity;

    public SaveQrBitmapTask(Bitmap bitmap, Activity activity) {
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        Activity activity = this.activity;
        // Millisecond names keep saves apart unless two run within the same millisecond.
        String fileName = "" + System.currentTimeMillis();
        AppUtils.saveBitmapWithCallback(bitmap, activity, fileName, new CopyLinkShareFunction(activity));
    }

}
