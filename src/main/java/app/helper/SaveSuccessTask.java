/*
 * Runnable posted to the main handler after a save. It wraps the saved file's absolute path in an
 * ApiResult with code 200 and a fixed message, and passes it to the callback when one is set.
 */
package app.helper;

import app.net.callback.ResultCallback;
import app.net.model.ApiResult;

import java.io.File;

public final class SaveSuccessTask implements Runnable {
    public final File file;
    public final ResultCallback callback;

    public SaveSuccessTask(File file, ResultCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    /** The same, sent by a bitmap save. */
    public SaveSuccessTask(BitmapSaveCallback handler, File file, ResultCallback callback) {
        // The handler argument is not stored; only file and callback are kept.
        this(file, callback);
    }

    @Override
    public final void run() {
        File file = this.file;
        ResultCallback callback = this.callback;
        ApiResult result = new ApiResult();
        result.setCode(200);
        result.setData(file.getAbsolutePath());
        result.setMessage("保存成功");
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
