/*
 * Supplies the report callbacks with their ReportView through the inherited view field; onRelease
 * does nothing.
 */
package app.report;

import app.mvp.ServicePresenter;

public class ReportPresenter extends ServicePresenter<ReportView> {

    public ReportPresenter(ReportView reportView) {
        super(reportView);
    }

    @Override
    public void onRelease() {

    }
}
