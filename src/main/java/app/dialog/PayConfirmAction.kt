/*
 * Handles the pay dialog's confirm tap. It sets the entity's balance amount from the dialog's
 * balance switch and total, adds Alipay pre-consult parameters when both are present, then hands
 * the filled PayEntity to the dialog's onPayCallback.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import app.task.model.PayType
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.PayEntity
import java.math.BigDecimal

/**
 *  描述: 支付按钮监听
 */
class PayConfirmAction(
    private val payDialog: PayDialog,
    private val balance: BigDecimal,
    private val payEntity: PayEntity
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (payDialog.balanceEnabled) {
            // If the balance covers the total, balancePayMoney is cleared to null; otherwise the
            // whole balance is set. For example, a balance of 3 against a total of 10 sets 3.
            if (balance >= payDialog.totalMoney) {
                payEntity.balancePayMoney = null
            } else {
                payEntity.balancePayMoney = balance
            }
        } else {
            // With the balance switched off the amount is zero, not null.
            payEntity.balancePayMoney = BigDecimal.ZERO
        }
        if (payEntity.tripartiteTradeType == PayType.ALI_PAY) {
            // Both values must be non-empty; otherwise businessParams keeps its previous value.
            if (!TextUtils.isEmpty(payDialog.payOperationInfo) && !TextUtils.isEmpty(payDialog.preConsultId)) {
                val params = JSONObject()
                params["payOperationInfo"] = payDialog.payOperationInfo
                params["preConsultId"] = payDialog.preConsultId
                payEntity.businessParams = params.toJSONString()
            }
        }
        payDialog.onPayCallback.invoke(payDialog, payEntity)
    }

}
