/*
 * Handles a save result. A failure shows the message, while a success passes the saved path on to
 * asynchronous string extraction, which continues in ScanResultCallback.
 */
package app.preview;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.model.ApiResult;

public class SaveResultCallback implements ResultCallback {

    public final StepItemView stepView;

    public SaveResultCallback(StepItemView tv) {
        this.stepView = tv;
    }

    @Override
    public void onResult(Object result) {
        final ApiResult res = (ApiResult) result;
        // On -1 the server message is appended to the failure toast.
        if (res.getCode() == -1) {
            AppUtils.showDarkToastBottom(new StringBuilder("保存失败：").append(res.getMessage()).toString());
        } else {
            // The original ApiResult is handed over so the follow-up callback can still reach the
            // saved file path.
            AppHelper.fetchStringAsync((String) res.getData(), new ScanResultCallback(this, res));
        }
    }

}
