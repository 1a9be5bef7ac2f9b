/*
 * Acts on a liveness result for the detection activity. A "pass" status either opens the success
 * page with the score or, when no result page is set, gives the score to the registered result
 * listener, and then closes the activity. Any other status goes to the activity's failure handler
 * with a localized message.
 */
package alive.detect.ui;

import android.content.Intent;

import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedSuccessActivity;
import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;

public final class ResultDispatchTask implements Runnable {
    public final AliveDetectedActivity detectActivity;

    public final String resultStatus;
    public final double score;

    @Override
    public final void run() {
        // Comparing with the constant first makes a null status count as a failure instead of
        // throwing.
        if ("pass".equals(resultStatus)) {
            if (AliveUiEngine.getInstance().isHasResultPage()){
                final Intent intent = new Intent(detectActivity, AliveDetectedSuccessActivity.class);
                // The score travels as a double extra under the key "score".
                intent.putExtra("score",score);
                detectActivity.startActivity(intent);
            }else {
                // With no listener registered, the pass result is not delivered anywhere, but the
                // activity still finishes below.
                if (AliveUiEngine.getInstance().getAliveDetectedResultListener() != null) {
                    AliveUiEngine.getInstance().getAliveDetectedResultListener().success(score);
                }
            }
            // Reached on both pass branches.
            detectActivity.finish();
        } else {
            detectActivity.videoDetectFail("认证失败", detectActivity.getString(R.string.jm_alive_detect_fail));
        }
    }

    public ResultDispatchTask(AliveDetectedActivity detectActivity, String resultStatus, double score) {
        this.detectActivity = detectActivity;
        this.resultStatus = resultStatus;
        this.score = score;
    }
}
