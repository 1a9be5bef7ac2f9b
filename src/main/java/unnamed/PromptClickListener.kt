package unnamed

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.base.BaseDialog
import app.game.ui.HomeFragment2

/** The missing-device-id prompt: "去设置" opens the system settings for the OAID (type 0) or this app's permissions (type 1). */
class PromptClickListener(private val type: Int, private val fragment: HomeFragment2) : BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, which: Int) {
        dialog.dismiss()
        if (which != BaseDialog.BUTTON_SUBMIT) return
        val intent = if (type == 0) Intent(Settings.ACTION_SETTINGS)
        else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
        fragment.startActivity(intent)
    }
}
