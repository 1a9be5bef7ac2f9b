/*
 * Result handler for the report submission request. Any returned data is ignored and success shows
 * the view's success state, while failures go to onFailure with their code and message.
 */
package app.report2;

import app.request.ResponseObserver;

public class ReportSuccessCallback extends ResponseObserver<Object> {
    public final ReportPresenter presenter;

    public ReportSuccessCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String message) {
        if (null != presenter.view) {
            presenter.view.onFailure(code, message);
        }
    }

    @Override
    public void onSuccess2(Object data) {
        if (null != presenter.view) {
            presenter.view.showSuccess();
        }
    }
}
