/*
 * Starts joining the clock-in challenge from the daily sign screen. It reads the pay type and
 * amount from the result map and shows a processing tip if the presenter still has a view. It then
 * sends the join request through the presenter's service, with a SignUpCallback bound to the same
 * presenter.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.DailySignActivity;
import com.zx.core.code.mvp.ServiceApi;

import java.math.BigDecimal;
import java.util.Map;

import app.base.net.FailureCallback;
import app.clockin.ClockInPresenter;
import app.clockin.ClockInView;
import app.clockin.SignUpCallback;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

public class JoinClockChallengeCallback implements ResultCallback {
    public final DailySignActivity activity;

    public JoinClockChallengeCallback(DailySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object entity) {
        // The map must hold payType as an Integer and money as a BigDecimal; any other types fail
        // the casts.
        Map map = (Map) entity;
        ClockInPresenter presenter = (ClockInPresenter) activity.presenter;
        Integer payType = (Integer) map.get("payType");
        BigDecimal money = (BigDecimal) map.get("money");
        FailureCallback view = presenter.view;
        // A detached view only skips the tip, and the request is still sent.
        if (view != null) {
            ((ClockInView) view).showTip("处理中...");
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).joinClockChallenge(payType, money), new SignUpCallback(presenter));
    }
}
