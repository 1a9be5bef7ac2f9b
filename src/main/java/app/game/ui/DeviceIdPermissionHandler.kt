/*
 * Acts as a callback that receives a device id and a support flag and decides whether the user may
 * continue. If the id is supported but empty, it shows a dialog asking the user to enable OAID (on
 * SDK above 28) or the IMEI permission (otherwise), then reports false. In every other case it
 * creates the helper singletons with the given id, sets the fragment's loading flag and reports
 * true. Each call reports to the callback exactly once.
 */
package app.game.ui

import android.os.Build
import android.text.TextUtils
import android.widget.TextView
import app.dialog.CommonDialog
import app.helper.AdLauncher
import app.helper.ImeiHelper
import app.helper.ShareHelper
import app.helper.XianwanAdManager
import app.net.callback.ResultCallback
import app.resource.ids.ViewIds
import unnamed.PromptClickListener

class DeviceIdPermissionHandler(private val fragment: HomeFragment2, private val callback: ResultCallback<Boolean>)
    : (String?, Boolean) -> Unit {

    override fun invoke(deviceId: String?, supported: Boolean) {
        // When supported is false, the else branch runs even if the id is empty.
        if (supported && TextUtils.isEmpty(deviceId)) {
            // `activity!!` throws if the fragment is no longer attached.
            val dialog: CommonDialog = CommonDialog(fragment.activity!!).apply {
                textSize = 16.0f
                buildMessageView()
                cancelText = "取消"
                submitText = "去设置"
            }
            dialog.run {
                // SDK_INT above 28 means Android 10 or later, where the OAID text is shown instead
                // of the IMEI text.
                if (Build.VERSION.SDK_INT > 28) {
                    message =
                        "未能正确获取到您的广告标识符（OAID），您的设备可能限制了广告标识符（OAID）的使用，为了保证您能正常获取到收益，请在手机系统设置中打开广告标识符（OAID）后再尝试进入（注：部分机型（如：荣耀）开启OAID后需要等待几分钟后才生效）。"
                    buildMessageView()
                    findViewById<TextView>(ViewIds.title_tv)?.text = "提示"
                    // The first argument of PromptClickListener is the only difference between the
                    // two dialog branches' click handling.
                    setOnClickListener(PromptClickListener(0, fragment))
                } else {
                    message = "未能正确获取到您的设备标识（IMEI）您的设备可能拒绝了获取设备信息的权限，为了保证您能正常获取到收益，请打开相关权限后再尝试进入。"
                    buildMessageView()
                    findViewById<TextView>(ViewIds.title_tv)?.text = "提示"
                    setOnClickListener(PromptClickListener(1, fragment))
                }
                show()
            }
            // The result is reported right after the dialog is shown, without waiting for the
            // user's choice.
            callback.onResult(false)
        } else {
            // Create each helper singleton once, using the current device id
            val activity = fragment.activity
            // Only the first successful call creates each instance. Device ids passed in later
            // calls are never applied.
            if (XianwanAdManager.instance == null) {
                XianwanAdManager.instance = XianwanAdManager(activity, deviceId)
            }
            if (ShareHelper.instance == null) {
                ShareHelper.instance = ShareHelper(fragment.activity, deviceId)
            }
            if (ImeiHelper.instance == null) {
                ImeiHelper.instance = ImeiHelper(fragment.activity, deviceId)
            }
            if (AdLauncher.instance == null) {
                AdLauncher.instance = AdLauncher(fragment.activity)
            }
            fragment.loading = true
            callback.onResult(true)
        }
    }
}
