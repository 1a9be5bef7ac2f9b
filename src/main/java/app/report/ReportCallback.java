/*
 * Observer that routes a fetched list of Report objects to the presenter's view, picking the
 * display method by the type fixed at construction; failures are forwarded with their code and
 * message.
 */
package app.report;

import com.zx.core.code.entity.Report;

import app.request.ResponseObserver;

import java.util.List;

public class ReportCallback extends ResponseObserver {

    public final ReportPresenter presenter;
    public final int type;

    public ReportCallback(ReportPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onSuccess2(Object obj) {
        // The unchecked cast verifies only that the result is a List, not its element type.
        List<Report> reports = (List<Report>) obj;
        if (presenter.view != null) {
            // Only type 1 reaches showRefreshedReports; any other value, such as 0 or 2, goes to
            // showReports.
            if (type == 1) {
                presenter.view.showRefreshedReports(reports);
            } else {
                presenter.view.showReports(reports);
            }
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
