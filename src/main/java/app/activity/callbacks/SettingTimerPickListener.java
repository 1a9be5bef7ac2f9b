/*
 * Time-picker listener for the timer setting screen: the chosen date is saved as the activity's
 * start time and shown in the top text view.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.SettingTimerActivity;

import java.util.Date;

import app.net.core.DateUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 描述：时间选择
 */
public final class SettingTimerPickListener implements OnTimeSelectListener {
    public final SettingTimerActivity activity;

    public SettingTimerPickListener(SettingTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
        activity.startTime = date;
        // Seconds are printed as a literal 00, so 14:35:27 shows as 14:35:00, while startTime
        // keeps the full value.
        activity.topTimeTv.setText(DateUtils.formatMillis(date.getTime(), "yyyy年MM月dd日 HH:mm:00"));
    }
}
