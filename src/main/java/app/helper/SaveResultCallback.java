/*
 * Reports the outcome of a file save: code -1 shows a failure toast with the data text; otherwise
 * the saved path goes to the media scanner and a toast either says the file already exists (code
 * 201) or shows the saved path.
 */
package app.helper;

import android.app.Activity;

import java.io.File;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.model.ApiResult;
import app.util.TextHelper;

public final class SaveResultCallback implements ResultCallback {
    public final Activity activity;

    public SaveResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Activity activity = this.activity;
        ApiResult res = (ApiResult) result;
        if (res.getCode() == -1) {
            AppUtils.showInfoToastBottom(new StringBuilder().append("保存失败：").append((String) res.getData()).toString());
        } else {
            // Runs for code 201 as well, before the toast text is chosen, and casts the data to a
            // path string.
            AppHelper.scanMediaFile(activity, new File((String) res.getData()));
            if (res.getCode() == 201) {
                AppUtils.showDoneToastBottom("该文件已存在，请在相册或文件管理中查看。");
            } else {
                AppUtils.showDoneToastBottom(TextHelper
                        .stringToBuilder("保存成功：")
                        .append((String) res.getData())
                        .toString());
            }
        }
    }

}
