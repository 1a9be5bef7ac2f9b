/*
 * Casts a successful reply to ClockInfo and shows it on the presenter's ClockView, or forwards the
 * error code and message to onFailure; nothing is shown if the presenter's view is null.
 */
package app.clock;

import com.zx.core.code.entity.ClockInfo;

import app.request.ResponseObserver;

public class ClockInfoCallback extends ResponseObserver {

    public final ClockPresenter presenter;

    public ClockInfoCallback(ClockPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess2(Object data) {

        ClockInfo clockInfo = (ClockInfo) data;

        if (presenter.view != null) {
            presenter.view.showClockInfo(clockInfo);
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, error);
        }
    }
}
