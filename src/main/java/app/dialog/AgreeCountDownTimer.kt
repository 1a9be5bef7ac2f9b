/*
 * Drives a countdown label on a ProhibitAccountDialog's submit button, then restores the plain
 * label and re-enables the button when time runs out.
 */
package app.dialog

import android.os.CountDownTimer
import android.widget.TextView
import app.resource.ids.ViewIds
import app.util.TextHelper

class AgreeCountDownTimer(private val agreeDialog: ProhibitAccountDialog, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        agreeDialog.setSubmitText("同意协议")
        agreeDialog.findViewById<TextView>(ViewIds.submit_tv)?.let {
            it.isEnabled = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Adding 1 rounds up: 9500 ms left gives 9 + 1 = 10, so the label never reads 0s.
        val sec = (millisUntilFinished / 1000) + 1
        agreeDialog.setSubmitText(TextHelper.stringToBuilder("同意协议（").append(sec).append("s）").toString())
    }
}
