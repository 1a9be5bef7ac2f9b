/*
 * CountDownTimer for the task details screen. Each tick shows the remaining time; on finish it
 * clears that text and calls the presenter's fetchCheck for the activity's taskId.
 */
package app.activity.callbacks;

import android.os.CountDownTimer;

import com.zx.core.code.activity.TaskDetailsActivity;

import app.mvp.tasksubmit.TaskSubmitPresenter;

public class TaskCountdownTimer extends CountDownTimer {
    public final TaskDetailsActivity activity;

    public TaskCountdownTimer(TaskDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countdown_time_tv.setText("");
        ((TaskSubmitPresenter) activity.presenter).fetchCheck(activity.taskId);
    }

    @Override
    public void onTick(long millis) {
        String duration;
        // Splits millis into whole hours, minutes and seconds and drops any leftover millis. For
        // example, 3,725,400 ms gives 1 hour and leaves 125,400 ms, which gives 2 minutes and
        // leaves 5,400 ms, which gives 5 seconds.
        int hour = (int) (millis / 1000 / 60 / 60);
        long millis1 = millis - hour * 1000 * 60 * 60;
        int minute = (int) (millis1 / 1000 / 60);
        long millis2 = millis1 - minute * 1000 * 60;
        int second = (int) (millis2 / 1000);
        duration = "(倒计时:" + hour + "时" + minute + "分" + second + "秒)";
        activity.countdown_time_tv.setText(duration);
    }
}
