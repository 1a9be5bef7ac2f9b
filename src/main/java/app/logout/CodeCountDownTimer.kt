/*
 * Countdown for the send-code control on the forget-password page that updates the same cached
 * TextView on every tick and restores it at the end. Each lookup goes through getCachedView and is
 * null-safe, so a missing view is skipped.
 */
package app.logout

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import app.resource.ids.ViewIds
import com.zx.core.code.v2.activity.ForgetPasswordActivity

/**
 * 忘记密码页面验证码倒计时器。
 */
class CodeCountDownTimer(
    private val activity: ForgetPasswordActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Greys the text and shows whole seconds left, e.g. 59,400 ms becomes 59 by integer division.
     */
    override fun onTick(millisUntilFinished: Long) {
        (activity.getCachedView(ViewIds.send_code_tv) as TextView?)?.setTextColor(
            Color.parseColor("#9E9E9E")
        )
        (activity.getCachedView(ViewIds.send_code_tv) as TextView?)?.text =
            "剩余" + millisUntilFinished / 1000 + "s"
    }

    /**
     * Restores the red colour and the send label and re-enables the view so a code can be
     * requested again.
     */
    override fun onFinish() {
        (activity.getCachedView(ViewIds.send_code_tv) as TextView?)?.isEnabled = true
        (activity.getCachedView(ViewIds.send_code_tv) as TextView?)
            ?.setTextColor(Color.parseColor("#FF4040"))
        (activity.getCachedView(ViewIds.send_code_tv) as TextView?)?.text = "发送验证码"
    }
}
