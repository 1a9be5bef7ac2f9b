/*
 * TimerTask whose run posts a RewardCountdownTask, built with this task, to AppGlobal's
 * mainHandler instead of doing the work on the timer thread.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.NewcomerWelfareActivity;

import java.util.TimerTask;

import app.net.core.AppGlobal;

public class NewcomerWelfareRefreshTask extends TimerTask {
    public final NewcomerWelfareActivity activity;

    public NewcomerWelfareRefreshTask(NewcomerWelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppGlobal.getInstance().mainHandler.post(new RewardCountdownTask(this));
    }
}
