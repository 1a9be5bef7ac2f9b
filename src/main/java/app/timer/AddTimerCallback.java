/*
 * Observer for adding a timer that calls onTimerAdded with code 1 and the raw response on success,
 * or forwards the code and message on failure.
 */
package app.timer;

import app.request.ResponseObserver;

public class AddTimerCallback extends ResponseObserver<Object> {

    public final TimerPresenter presenter;

    public AddTimerCallback(TimerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(Object response) {
        // Code 1 sets this path apart from TimerPresenter.addTimer2, which reports 0, and
        // TimerReplyCallback, which reports 2.
        if (presenter.view != null)
            presenter.view.onTimerAdded(1, response);
    }
}
