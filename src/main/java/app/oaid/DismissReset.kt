/*
 * Clears ReserveNotice.isNoticeShowing on dismiss so a later unavailable response can show a new
 * notice.
 */
package app.oaid

import android.content.DialogInterface

object DismissReset : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        ReserveNotice.isNoticeShowing = false
    }
}
