/*
 * Records the one-key login SDK's init outcome in PayFlags.isPaying. Only after a successful init
 * does it ask for phone info, whose outcome goes to PayFlags.isRefreshing.
 */
package app.activity.callbacks

import app.oaid.PayFlags
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.InitListener

object OneKeyInitListener : InitListener {
    override fun getInitStatus(code: Int, result: String?) {
        // Only code 1022 counts as success; any other code sets the flag false.
        val success = (code == 1022)
        PayFlags.isPaying = success
        if (success) {
            OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoListener)
        }
    }

    object PhoneInfoListener : GetPhoneInfoListener {
        override fun getPhoneInfoStatus(code: Int, result: String) {
            PayFlags.isRefreshing = (code == 1022)
        }
    }
}
