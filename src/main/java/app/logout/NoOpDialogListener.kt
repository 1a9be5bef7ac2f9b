/*
 * Shared dialog click listener that ignores every click, for buttons that need no action.
 */
package app.logout

import android.app.Dialog
import app.base.BaseDialog

object NoOpDialogListener : BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog?, which: Int) {

    }

}
