/*
 * Handles the end-time pick. It rejects a start and end pair already in the activity's timerList
 * and rejects an end earlier than the start; otherwise it stores the end date and shows it.
 */
package app.activity.callbacks;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zx.core.code.activity.SettingAutoRefreshTimerActivity;
import com.zx.core.code.entity.Timer;

import java.util.Date;
import java.util.List;

import app.net.core.AppUtils;
import app.net.core.DateUtils;

public final class TimerRangeCallback implements OnTimeSelectListener {
    public final SettingAutoRefreshTimerActivity activity;

    public TimerRangeCallback(SettingAutoRefreshTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date, View v) {
        List<Timer> timerList = activity.timerList;
        if (timerList != null) {
            for (Timer timer : timerList) {
                // startDate must be set first, or this line and the comparison below throw. Both
                // times are formatted with formatTimestamp and compared as strings with each
                // timer's stored values.
                String startTime = DateUtils.formatTimestamp(activity.startDate.getTime());
                String endTime = DateUtils.formatTimestamp(date.getTime());
                // A duplicate returns at once, so neither the order check nor the assignment runs.
                if (startTime.equals(timer.getStartTime()) && endTime.equals(timer.getEndTime())) {
                    AppUtils.showDarkToastBottom("您已发布过该时间的定时刷新！");
                    return;
                }
            }
        }
        // An end equal to the start is accepted. Only a strictly earlier end is rejected, and in
        // that case endDate keeps its previous value.
        if (date.getTime() < activity.startDate.getTime())
            AppUtils.showDarkToastBottom("结束时间不应该小于开始时间");
        else {
            activity.endDate = date;
            activity.endTimeTv.setText(DateUtils.formatMillis(date.getTime(), "yyyy年MM月dd日HH时mm分ss秒"));
        }
    }
}
