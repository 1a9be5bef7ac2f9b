/*
 * Runs the resend countdown on the bind-phone screen. The subscription is kept on the activity,
 * each tick shows the seconds left out of 60, and completion re-enables the get-code button.
 */
package app.logout

import android.widget.TextView
import app.resource.ids.ViewIds
import com.zx.core.code.v2.activity.V2LoginBindTelActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VerifyCodeObserver(
    private val activity: V2LoginBindTelActivity
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        activity.countdownDisposable = d
    }

    override fun onNext(t: Any) {
        // Tick 0 shows 60s and tick 59 shows 1s, so the upstream must emit Numbers.
        val number = (t as Number).toLong()
        (activity.getCachedView(ViewIds.getcode_tv) as TextView?)?.text =
            "${60 - number}s后重新获取"
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
        (activity.getCachedView(ViewIds.getcode_tv) as TextView?)?.isEnabled = true
        (activity.getCachedView(ViewIds.getcode_tv) as TextView?)?.text = "获取验证码"
    }
}
