/*
 * Counts down the ad display and writes the remaining whole seconds into the skip view on each
 * tick. When the time runs out it opens the main activity, unless the timer was cancelled first.
 */
package app.activity.callbacks

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import app.resource.ids.ViewIds
import app.util.TextHelper
import com.zx.core.code.activity.StartActivity
import com.zx.core.code.activity.openMainActivity

@SuppressLint("SetTextI18n")
class SkipCountDownTimer(private val activity: StartActivity, showTime: Int, millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.getCachedView(ViewIds.ad_time_iv)?.run {
            // Integer division truncates, so with 2999 ms left the label shows 跳过(2).
            val s = TextHelper.stringToBuilder("跳过(").append(millisUntilFinished / 1000).append(')').toString()
            (this as TextView).apply {
                text = s
            }
        }
    }

    override fun onFinish() {
        openMainActivity(activity)
    }
}
