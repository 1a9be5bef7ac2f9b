/*
 * Shared dialog listener that, on any button, finishes every activity and then dismisses the
 * dialog.
 */
package app.logout

import android.app.Dialog
import app.base.BaseDialog
import app.net.core.AppUtils

/**
 * 弹窗点击监听器：点击后结束所有页面并关闭弹窗。
 */
object DismissDialogListener : BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, which: Int) {
        AppUtils.finishAllActivities()
        dialog.dismiss()
    }
}
