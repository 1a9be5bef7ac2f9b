/*
 * Observer for a timer reply that, on success, reports code 2 with the timer id it was built with
 * instead of the server response, which is discarded.
 */
package app.timer;

import app.request.ResponseObserver;

public class TimerReplyCallback extends ResponseObserver<Object> {

    public final TimerPresenter presenter;
    public final Integer timerId;

    public TimerReplyCallback(TimerPresenter presenter, Integer timerId) {
        this.presenter = presenter;
        this.timerId = timerId;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(Object response) {
        if (presenter.view != null)
            presenter.view.onTimerAdded(2, timerId);
    }
}
