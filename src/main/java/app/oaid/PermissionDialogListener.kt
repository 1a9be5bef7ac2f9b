/*
 * Adapts a dialog click to a yes/no callback: only action 2 gives true, every other action gives
 * false, and the dialog is always dismissed afterwards.
 */
package app.oaid

import android.app.Dialog
import app.base.BaseDialog

class PermissionDialogListener(private val listener: (Boolean) -> Unit) : BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, action: Int) {
        if (action == 2) {
            listener.invoke(true)
        } else {
            listener.invoke(false)
        }
        dialog.dismiss()
    }
}
