/*
 * Observer for a cancel request in the report feature: success calls onCancel on the presenter's
 * view without reading the body, failure forwards code and message, and a null view suppresses
 * both.
 */
package app.report;

import app.request.ResponseObserver;

public class CancelCallback extends ResponseObserver<Object> {

    public final ReportPresenter presenter;

    public CancelCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        if (presenter.view != null)
            presenter.view.onCancel();
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
