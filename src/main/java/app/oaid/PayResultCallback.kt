/*
 * Handles a pay-order response. Failure closes the owner's loading dialog and shows the message.
 * Success closes it too, and only when the JSON holds a tradeInfo object does it pass the whole
 * JSON to PayManager with separate actions for completed and cancelled payment.
 */
package app.oaid

import app.image.PayManager
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.entity.PayEntity

class PayResultCallback(
    val owner: AuthChecker,
    entity: PayEntity,
    val callback: (Boolean) -> Unit,
) : ResponseObserver<Any?>() {

    override fun onFailure2(code: Int, message: String) {
        owner.loadingDialog.cancel()
        InfoDialog(owner.activity).run {
            setContent(message)
            show()
        }
    }

    override fun onSuccess2(data: Any?) {
        owner.loadingDialog.cancel()
        // Null data or a missing tradeInfo ends here with no further action.
        val json = data as JSONObject?
        if (json != null) {
            val tradeInfo = json.getJSONObject("tradeInfo")
            if (tradeInfo != null) {
                val payManager = PayManager(json)
                payManager.pay(
                    owner.activity,
                    PayResultTrueAction(this, json),
                    PayCancelAction(this, json),
                )
            }
        }
    }
}
