/*
 * First step of recognizing an image: code -1 shows an error toast saying the image file could not
 * be got; any other code passes the data string to AppHelper.fetchStringAsync, whose result goes
 * to FileSaveCallback for handling and deletion.
 */
package app.helper;

import android.app.Activity;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.model.ApiResult;

public final class ScanResultCallback implements ResultCallback {
    public final Activity activity;

    public ScanResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object response) {
        Activity activity = this.activity;
        ApiResult result = (ApiResult) response;
        if (result.getCode() == -1) {
            AppUtils.showErrorToastBottom("识别失败：图片文件获取失败！");
        } else {
            AppHelper.fetchStringAsync((String) result.getData(), new FileSaveCallback(activity));
        }
    }

}
