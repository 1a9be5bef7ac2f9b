/*
 * Callback that ignores its Boolean argument and cancels the activity's loading dialog.
 */
package app.logout

import com.zx.core.code.v2.activity.AuthResultActivity

/**
 * AuthResultActivity 的回调：取消加载弹窗。
 */
class AuthResultCancelAction(private val activity: AuthResultActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        activity.loadingDialog.cancel()
    }
}
