/*
 * Dialog button handler that opens the pages/seniorrealName/seniorrealNameV2 H5 page from the
 * holder owner's activity, closes the CommonDialog, then reports isForce, true, true to the
 * holder.
 */
package app.oaid

import android.app.Dialog
import app.base.BaseDialog.DialogClickListener
import app.dialog.CommonDialog
import app.helper.AppHelper
import app.oaid.AuthChecker.CheckCallbackHolder
import com.alibaba.fastjson.JSONObject

class RealNameClickListener(
    private val commonDialog: CommonDialog,
    private val isForce: Boolean,
    private val holder: CheckCallbackHolder,
    config: JSONObject
) : DialogClickListener {

    override fun onClick(dialog: Dialog, which: Int) {
        AppHelper.openH5Page(holder.owner.activity, "pages/seniorrealName/seniorrealNameV2", null)
        commonDialog.dismiss()
        holder.callback(isForce, true, true)
    }
}
