/*
 * Writes a bitmap to a new file on whatever thread runs this task, then reports the outcome
 * through AppGlobal's handler. Success posts a SaveSuccessTask with the new file, and an
 * IOException posts a SaveFailureTask with the exception. Both tasks carry the handler and
 * callback given to the constructor.
 */
package app.helper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.net.callback.ResultCallback;
import app.net.core.AppGlobal;
import app.net.core.FileUtils;

public final class SaveBitmapTask2 implements Runnable {
    public final BitmapSaveCallback handler;
    public final String dirPath;
    public final String fileName;
    public final Bitmap bitmap;
    public final ResultCallback callback;

    @Override
    public final void run() {
        BitmapSaveCallback handler = this.handler;
        String dirPath = this.dirPath;
        String fileName = this.fileName;
        Bitmap bitmap = this.bitmap;
        ResultCallback callback = this.callback;
        // Fails with NullPointerException before any file is touched if no handler was given.
        Objects.requireNonNull(handler);
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is the current time in milliseconds plus the extension FileUtils takes from
            // fileName, with ".png" passed as the fallback; a time of 1234 and ".jpg" give
            // "1234.jpg".
            File file = new File(dir, System.currentTimeMillis() + FileUtils.getFileExtension(fileName, ".png"));
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            AppGlobal.getInstance().handler.post(new SaveSuccessTask(handler, file, callback));
        } catch (IOException e) {
            AppGlobal.getInstance().handler.post(new SaveFailureTask(handler, e, callback));
        }
    }

    public SaveBitmapTask2(BitmapSaveCallback handler, String dirPath, String fileName, Bitmap bitmap, ResultCallback callback) {
        this.handler = handler;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
