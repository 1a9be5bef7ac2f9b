/*
 * Copies an image file into a directory on the calling thread, then posts SaveSuccessTask to the
 * main handler so the saved path is reported on the main thread. The directory is created when
 * missing. An empty fileName falls back to a timestamp, and the extension comes from
 * FileUtils.getFileExtension with .png as its second argument. An IOException is only logged, and
 * then the callback is not called.
 */
package app.helper;

import android.text.TextUtils;

import app.net.callback.ResultCallback;
import app.net.core.AppGlobal;
import app.net.core.FileUtils;
import app.net.core.LogUtils;

import java.io.File;
import java.io.IOException;

public final class SaveImageTask implements Runnable {
    public final String dirPath;
    public final String fileName;
    public final String extension;
    public final File sourceFile;
    public final ResultCallback callback;

    public SaveImageTask(String dirPath, String fileName, String extension, File sourceFile, ResultCallback callback) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.extension = extension;
        this.sourceFile = sourceFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String dirPath = this.dirPath;
        String fileName = this.fileName;
        String extension = this.extension;
        File sourceFile = this.sourceFile;
        ResultCallback callback = this.callback;
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // The mkdirs result is not checked; if the directory still cannot be used,
                // createNewFile throws and the catch logs it.
                dir.mkdirs();
            }
            // An empty or null fileName becomes the current time in milliseconds, so two saves in
            // the same millisecond resolve to the same file.
            String name = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + "" : fileName;
            File destFile = new File(dir, name + FileUtils.getFileExtension(extension, ".png"));
            // createNewFile returns false without throwing when the file already exists, and the
            // copy still goes ahead.
            destFile.createNewFile();
            FileUtils.copyFile(sourceFile, destFile);
            AppGlobal.getInstance().mainHandler.post(new SaveSuccessTask(destFile, callback));
        } catch (IOException e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }
}
