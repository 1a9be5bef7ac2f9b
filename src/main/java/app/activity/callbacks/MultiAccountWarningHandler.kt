/*
 * Builds and shows a warning CommonDialog whose message is the deviceMultipleAccount field of the
 * given JSON. Its click listener is a shared object that only dismisses the dialog.
 */
package app.activity.callbacks

import android.app.Dialog
import android.widget.TextView
import app.base.BaseDialog
import app.dialog.CommonDialog
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.MainActivity

class MultiAccountWarningHandler(private val activity: MainActivity) : ((JSONObject?) -> Unit) {

    override fun invoke(obj: JSONObject?) {
        // A null object or a missing field gives an empty message rather than a failure.
        val msg = obj?.getString("deviceMultipleAccount") ?: ""

        val dialog = CommonDialog(activity)
        dialog.findViewById<TextView>(ViewIds.title_tv)?.text = "警告"
        dialog.setCancelText("")
        dialog.setSubmitText("已知晓")

        dialog.message = msg
        // message is assigned before updateContent is called, so the refresh uses it.
        dialog.updateContent()
        dialog.setOnClickListener(DismissClickListener)
        dialog.show()
    }

    object DismissClickListener : BaseDialog.DialogClickListener {

        override fun onClick(dialog: Dialog, which: Int) {
            dialog.dismiss()
        }
    }
}
