/*
 * Download listener for the OAID certificate that logs progress as a percentage and logs failures
 * as an exception carrying the URL. On success it turns the saved path into a File and hands it to
 * the wrapped callback, which CertLoader supplies.
 */
package app.oaid;

import app.net.callback.ResultCallback;
import app.net.core.DownloadListener;

import java.io.File;
import java.text.DecimalFormat;

import app.net.core.LogUtils;
import app.util.TextHelper;

public class CertDownloadListener implements DownloadListener {
    public final ResultCallback<File> callback;

    public CertDownloadListener(ResultCallback<File> callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(long total, long current) {
        DecimalFormat format = new DecimalFormat("0.0%");
        // Double division, so 512 of 1024 bytes gives 0.5, formatted as 50.0%; a zero total yields
        // NaN or infinity instead of throwing.
        double ratio = (double) current / total;
        String logText = TextHelper.stringToBuilder("OAID证书下载中=====>").append(format.format(ratio)).toString();
        String tag = LogUtils.tag;
        LogUtils.info(tag, logText);
    }

    @Override
    public void onFailure(String url) {
        Throwable it = new Exception(TextHelper.concatTwoStrings("证书下载失败:", url));
        LogUtils.logThrowable(LogUtils.tag, it);
    }

    @Override
    public void onSuccess(String filePath) {
        File file = new File(filePath);
        callback.onResult(file);
    }
}
