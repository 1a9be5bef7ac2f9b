/*
 * A countdown timer whose tick and finish callbacks do nothing; the constructor only passes the
 * duration and tick interval on to CountDownTimer.
 */
package reward.timer;

import android.os.CountDownTimer;

import com.zx.core.code.fragment.reward.AA_FragmentGameReward;

public class RewardCountDownTimer extends CountDownTimer {
    @Override public void onFinish() {
    }

    public RewardCountDownTimer(AA_FragmentGameReward rewardTab, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override public void onTick(long millisUntilFinished) {
    }
}
