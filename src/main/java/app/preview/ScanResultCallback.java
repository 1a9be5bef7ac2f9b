/*
 * Finishes the save-then-recognise flow started by SaveResultCallback. It reads the string
 * extracted from the saved image and acts on it, using the stored ApiResult for the file path.
 */
package app.preview;

import android.text.TextUtils;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.core.FileUtils;
import app.net.model.ApiResult;

import java.io.File;

public class ScanResultCallback implements ResultCallback {

    public final SaveResultCallback saveCallback;
    public final ApiResult result;

    public ScanResultCallback(SaveResultCallback tv, ApiResult result) {
        this.saveCallback = tv;
        this.result = result;
    }

    @Override
    public void onResult(Object response) {
        String text = (String) response;
        // With no text, the image is kept and media-scanned so the user can scan it in another
        // app.
        if (TextUtils.isEmpty(text)) {
            File file = new File((String) result.getData());
            AppHelper.scanMediaFile(saveCallback.stepView.getContext(), file);
            AppUtils.showDarkToastBottom("识别失败，请保存二维码，到任务要求的APP中扫码");
        } else {
            // Trimming first stops leading whitespace from hiding an "http" prefix.
            text = text.trim();
            // The prefix test matches both http and https; any other text is copied to the
            // clipboard.
            if (text.startsWith("http")) {
                AppHelper.openUrlInBrowser(saveCallback.stepView.getContext(), text);
            } else {
                AppUtils.copyToClipboard(saveCallback.stepView.getContext(), text);
                AppUtils.showDarkToastBottom("内容已复制至剪切板:" + text);
            }
            // The file is deleted only after the text has been used, because it is no longer
            // needed.
            FileUtils.deleteFile(new File((String) result.getData()));
        }
    }

}
