/*
 * Handles the clock-in request. A failure is forwarded to the view with its code and message.
 * Success ignores the returned data and shows result type 1 with a fixed clock-in success message.
 */
package app.clockin;

import app.request.ResponseObserver;

public class ClockInSuccessCallback extends ResponseObserver<Object> {
    public final ClockInPresenter presenter;

    public ClockInSuccessCallback(ClockInPresenter presenter) {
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
            presenter.view.showResultMessage(1, "打卡成功~~等候瓜分奖励吧！");
        }
    }
}
