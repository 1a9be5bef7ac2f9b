/*
 * Report screen contract: upload progress as a total and a current count, a loading state, and
 * success.
 */
package app.report2;

import app.base.net.FailureCallback;

public interface ReportView extends FailureCallback {


    void showUploadProgress(int total, int current);

    void showLoading();

    void showSuccess();

}
