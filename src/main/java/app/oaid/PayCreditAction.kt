/*
 * Pay handler for PayDialog that shows the checker owner's loading dialog. It sends the PayEntity
 * through payCreditMoney with a PayResultCallback carrying the checker and its onCheck, then
 * dismisses the dialog. Without a V2ServiceApi no request is sent, but the dialog is still
 * dismissed.
 */
package app.oaid

import app.dialog.PayDialog
import app.net.core.AppUtils
import app.oaid.AuthChecker.PublishChecker.PublishCheckCallback
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.PayEntity
import com.zx.core.code.v2.mvp.V2ServiceApi

class PayCreditAction(
    private val owner: PublishCheckCallback,
    config: JSONObject
) : Function2<PayDialog, PayEntity, Unit> {

    override fun invoke(dialog: PayDialog, pe: PayEntity) {
        owner.checker.owner.loadingDialog.show()
        val checker = owner.checker.owner
        val callback = owner.checker.onCheck
        (checker.service as V2ServiceApi?)?.let { service ->
            val observable = service.payCreditMoney(pe)
            val observer = PayResultCallback(checker, pe, callback)
            AppUtils.subscribeBitmapAsync(observable, observer)
        }
        dialog.dismiss()
    }
}
