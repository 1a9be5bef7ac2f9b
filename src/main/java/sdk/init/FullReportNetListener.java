/*
 * Turns network callbacks for a report request into ReportListener calls. Each outcome is logged
 * first, then successed or failed is called when a listener was given.
 */
package sdk.init;

import com.obvavo.sdk.android.base.listener.ReportListener;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;

import app.util.TextHelper;

/**
 * 上报网络请求的监听器
 */
public class FullReportNetListener implements NetListener {

    public final ReportListener listener;


    public FullReportNetListener(ReportInstanceHolder reportInstanceHolder, ReportListener reportListener) {
        this.listener = reportListener;
    }


    @Override
    public void onSuccess(final String content) {
        LogTool.d("FullReportTool<--->", TextHelper.concatTwoStrings("onSuccess() -> response: ", content));
        // A null listener is allowed, and the response is then only logged.
        if (listener != null) {
            listener.successed();
        }
    }

    @Override
    public void onFailure(final int code,final String currentBufferStr) {
        // Failures go to the error log with both the code and the buffered response text.
        LogTool.e("FullReportTool<--->", "onFailure() -> code: " + code+",response: "+currentBufferStr);
        if (listener != null) {
            listener.failed();
        }
    }
}
