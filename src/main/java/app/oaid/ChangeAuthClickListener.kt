/*
 * Dialog button handler that, for position 2, opens the changeAuth H5 page with the current token
 * and earnMoney. It cancels the dialog for every position.
 */
package app.oaid

import android.app.Dialog
import app.base.BaseDialog
import app.helper.AppHelper
import com.yjhb.android.feibang.App

class ChangeAuthClickListener(private val owner:IdCardVerifier) : BaseDialog.DialogClickListener{
    override fun onClick(dialog: Dialog?, position: Int) {
        if (position == 2) {
            val params: MutableMap<String, String?> = HashMap()
            params["token"] = App.token
            val userInfo = App.userInfo
            params["earnMoney"] = userInfo?.earnMoney
            AppHelper.openH5Page(owner.context, "pages/changeAuth/changeAuth", params)
        }
        dialog!!.cancel()
    }
}
