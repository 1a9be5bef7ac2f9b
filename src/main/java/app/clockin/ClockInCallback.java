/*
 * Relays the result of a request returning a TodayClockParam to the presenter's ClockInView:
 * failures go to onFailure with their code and message, and success goes to showClockInResult.
 */
package app.clockin;

import com.zx.core.code.entity.TodayClockParam;

import app.request.ResponseObserver;

public class ClockInCallback extends ResponseObserver<TodayClockParam> {
    public final ClockInPresenter presenter;

    public ClockInCallback(ClockInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String message) {
        // Does nothing when the presenter currently holds no view.
        if (null != presenter.view) {
            presenter.view.onFailure(code, message);
        }
    }

    @Override
    public void onSuccess2(TodayClockParam data) {
        if (null != presenter.view) {
            presenter.view.showClockInResult(data);
        }
    }
}
