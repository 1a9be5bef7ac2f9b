/*
 * Handles the logout confirmation dialog: any button closes it, and only the confirm button clears
 * the user, resets the privacy-dialog flag and restarts at the start screen.
 */
package app.logout

import android.app.Dialog
import android.content.Intent
import app.base.BaseDialog
import app.dialog2.AgreementDialogTwo
import app.helper.PrefUtils
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.StartActivity
import com.zx.core.code.v2.activity.BasisActivity

/**
 * 确认弹窗的点击监听：确认后清除用户信息并回到启动页。
 */
class LogoutClickListener2(
    private val activity: BasisActivity,
    private val confirmDialog: AgreementDialogTwo
) : BaseDialog.DialogClickListener {

    override fun onClick(dialog: Dialog?, which: Int) {
        // The dialog is dismissed before which is checked, so cancelling also closes it.
        confirmDialog.dismiss()
        // 2 为确认按钮
        if (which == 2) {
            val application = activity.application
            // User info is cleared only when the application is App.
            if (application is App) {
                application.clearUserInfo()
            }
            PrefUtils.setPrivacyDialogNeeded(false)
            activity.startActivity(Intent(activity, StartActivity::class.java))
            activity.finish()
        }
    }
}
