/*
 * Handles the sign-up request. Failures reach the view's onFailure. Success discards the returned
 * data and shows result type 0 with a fixed message reminding the user to clock in the next
 * morning.
 */
package app.clockin;

import app.request.ResponseObserver;

public class SignUpCallback extends ResponseObserver<Object> {
    public final ClockInPresenter presenter;

    public SignUpCallback(ClockInPresenter presenter) {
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
            presenter.view.showResultMessage(0, "报名成功~~别忘了明早打卡哦~");
        }
    }
}
