/*
 * Callbacks for a report screen: plain or refreshed report lists, loading, success, cancel, and
 * inherited failures.
 */
package app.report;

import com.zx.core.code.entity.Report;

import app.base.net.FailureCallback;

import java.util.List;

public interface ReportView extends FailureCallback {
    void showReports(List<Report> reports);

    void showRefreshedReports(List<Report> reports);

    void showLoading();

    void onReportSuccess();

    void onCancel();
}
