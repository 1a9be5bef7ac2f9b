/*
 * Each run shows the remaining reward countdown seconds and, once the count goes below zero, stops
 * the timer and reloads the welfare screen.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.NewcomerWelfareActivity;

import app.util.TextHelper;

public final class RewardCountdownTask implements Runnable {
    public final NewcomerWelfareRefreshTask owner;

    @Override
    public final void run() {
        final NewcomerWelfareRefreshTask owner = this.owner;
        // The number shown is the value before the post-decrement, so a count of 0 shows "0s" and
        // leaves -1.
        if (owner.activity.pollCount >= 0)
            owner.activity.countdownView.setCountdownText(TextHelper.stringToBuilder("奖励发放中，请耐心等待！发放倒计时：").append(owner.activity.pollCount--).append("s").toString());
        final NewcomerWelfareActivity activity = owner.activity;
        // Checked in the same run, so the tick that shows 0s also cancels the timer, resets the
        // count to 5 and refreshes.
        if (activity.pollCount < 0) {
            if (activity.timer != null) {
                activity.timer.cancel();
                owner.activity.timer = null;
            }
            final NewcomerWelfareActivity activity2 = owner.activity;
            activity2.pollCount = 5;
            activity2.refresh();
        }
    }
    
    public RewardCountdownTask(final NewcomerWelfareRefreshTask owner) {
        this.owner = owner;
    }
}
