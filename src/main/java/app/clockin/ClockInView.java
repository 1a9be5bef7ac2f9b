/*
 * Screen contract for clock-in: failures arrive through FailureCallback, sign-up or clock-in
 * success through showResultMessage, and a queried TodayClockParam through showClockInResult.
 */
package app.clockin;

import com.zx.core.code.entity.TodayClockParam;

import app.base.net.FailureCallback;

public interface ClockInView extends FailureCallback {

    void showTip(String text);

    /**
     * 显示报名或打卡结果
     *
     * @param type 0：报名成功  1：打卡成功
     */
    void showResultMessage(int type, String message);

    void showClockInResult(TodayClockParam todayClockParam);

}
