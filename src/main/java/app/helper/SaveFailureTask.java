package app.helper;

import app.net.callback.ResultCallback;
import app.net.core.LogUtils;
import app.net.model.ApiResult;

/** On the main thread: tells [callback] that saving failed (code -1). */
public final class SaveFailureTask implements Runnable {
    public final BitmapSaveCallback handler;
    public final Exception error;
    public final ResultCallback callback;

    public SaveFailureTask(BitmapSaveCallback handler, Exception error, ResultCallback callback) {
        this.handler = handler;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtils.logThrowable(LogUtils.tag, error);
        ApiResult result = new ApiResult();
        result.setCode(-1);
        result.setMessage("保存失败");
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
