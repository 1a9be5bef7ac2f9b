/*
 * Screen contract for clock data: one ClockInfo, a list of ClockRecord entries, and failures
 * through FailureCallback.
 */
package app.clock;

import com.zx.core.code.entity.ClockInfo;
import com.zx.core.code.entity.ClockRecord;

import app.base.net.FailureCallback;

import java.util.List;

public interface ClockView extends FailureCallback {

    void showClockInfo(ClockInfo info);                 //展示打卡信息

    void showClockRecords(List<ClockRecord> list);    //展示打卡记录
}
