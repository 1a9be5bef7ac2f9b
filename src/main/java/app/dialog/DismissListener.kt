/*
 * Clears the panel's resultDialog reference once the dialog it listens to is dismissed.
 */
package app.dialog

import android.content.DialogInterface

class DismissListener(val dialog: RedPacketPanel) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        this.dialog.resultDialog = null
    }
}
