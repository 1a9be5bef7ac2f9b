/*
 * Cancel action that reports false to its PayResultCallback, then shows a toast saying the payment
 * was cancelled.
 */
package app.oaid

import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject

class PayCancelAction(
    private val owner: PayResultCallback,
    order: JSONObject
) : () -> Unit {

    override fun invoke() {
        owner.callback(false)
        AppUtils.showLightToastBottom("支付已取消")
    }
}
