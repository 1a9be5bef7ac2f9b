/*
 * Handles the result of saving a QR code image. On success, the saved file is registered with the
 * media scanner so it can appear in the gallery, and a toast names the outcome.
 */
package app.preview;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.model.ApiResult;

import java.io.File;

public class QrSaveCallback implements ResultCallback {

    public final StepItemView stepView;

    public QrSaveCallback(StepItemView tv) {
        this.stepView = tv;
    }

    @Override
    public void onResult(Object result) {
        final ApiResult res = (ApiResult) result;
        // A code of -1 marks failure, and the data is not read as a path in that case.
        if (res.getCode() == -1) {
            AppUtils.showDarkToastBottom("二维码保存失败o(╥﹏╥)o");
        } else {
            File file = new File((String) res.getData());
            AppHelper.scanMediaFile(stepView.getContext(), file);
            // Code 201 means the file already existed; any other non-failure code shows the saved
            // path instead.
            if (res.getCode() == 201) {
                AppUtils.showDoneToastBottom("该文件已存在，请在相册或文件管理中查看。");
            } else {
                AppUtils.showDarkToastBottom(new StringBuilder("二维码已保存至:").append((String) res.getData()).toString());
            }
        }
    }

}
