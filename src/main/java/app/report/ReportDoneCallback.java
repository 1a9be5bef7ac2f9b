/*
 * Observer for a report request: success calls onReportSuccess on the presenter's view without
 * reading the body, failure forwards code and message, and nothing happens when the view is null.
 */
package app.report;

import app.request.ResponseObserver;

public class ReportDoneCallback extends ResponseObserver<Object> {
    public final ReportPresenter presenter;

    public ReportDoneCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        if (presenter.view != null)
            presenter.view.onReportSuccess();
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
