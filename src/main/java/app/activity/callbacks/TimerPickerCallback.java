/*
 * Handles the start-time pick on the auto-refresh timer screen. It stores the date and shows it
 * formatted to the second, then resets the end time and its label so a new end must be chosen.
 */
package app.activity.callbacks;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zx.core.code.activity.SettingAutoRefreshTimerActivity;

import java.util.Date;

import app.net.core.DateUtils;

public final class TimerPickerCallback implements OnTimeSelectListener {
    public final SettingAutoRefreshTimerActivity activity;

    public TimerPickerCallback(SettingAutoRefreshTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date, View v) {
        activity.startDate = date;
        activity.topTimeTv.setText(DateUtils.formatMillis(date.getTime(), "yyyy年MM月dd日HH时mm分ss秒"));
        // Clearing the end stops an old end from pairing with a later start.
        activity.endDate = null;
        activity.endTimeTv.setText("请选择你自动刷新的结束时间");
    }
}
