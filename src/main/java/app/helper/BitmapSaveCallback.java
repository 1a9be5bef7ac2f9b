package app.helper;

import android.graphics.Bitmap;

import app.net.callback.ResultCallback;
import app.net.core.AppGlobal;
import app.net.model.ApiResult;

/** Takes the watermarked bitmap of [imageUrl] and saves it into the folder [dirPath] off the main thread; [callback] gets the result. */
public final class BitmapSaveCallback implements ResultCallback {
    public final String dirPath;
    public final String imageUrl;
    public final ResultCallback callback;

    public BitmapSaveCallback(String dirPath, String imageUrl, ResultCallback callback) {
        this.dirPath = dirPath;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void onResult(Object bitmap) {
        if (bitmap == null) {
            ApiResult result = new ApiResult();
            result.setCode(-1);
            result.setMessage("图片获取失败");
            callback.onResult(result);
            return;
        }
        AppGlobal.getInstance().threadPool.executor.execute(new SaveBitmapTask2(this, dirPath, imageUrl, (Bitmap) bitmap, callback));
    }
}
