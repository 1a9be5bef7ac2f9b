/*
 * Dialog button handler that opens V2ChangeWxBindActivity for a result, carrying the payMoney
 * value from the given JSON, and then dismisses the dialog.
 */
package app.logout

import android.app.Dialog
import android.content.Intent
import app.base.BaseDialog
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.v2.activity.V2ChangeWxBindActivity
import com.zx.core.code.v2.activity.WxBindActivity

 class ChangeWxBindClickListener(val activity: WxBindActivity, val params: JSONObject) :
    BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog?, which: Int) {
        activity.run {
            // Inside run, this is the WxBindActivity, so this.activity is its activity property,
            // and that property is the Intent's context.
            Intent(this.activity, V2ChangeWxBindActivity::class.java).let {
                // The qualified this is needed because run rebinds this, so params would otherwise
                // not resolve to the listener's field.
                it.putExtra("payMoney", this@ChangeWxBindClickListener.params.getString("payMoney"))
                // Request code 9000 is what the returning result will carry to onActivityResult.
                startActivityForResult(
                    it,9000
                )
            }
            dialog?.dismiss()
        }
    }


}
