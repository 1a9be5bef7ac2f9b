/*
 * Handles taps on the payment dialog's two options, marking the tapped one selected and writing
 * its pay type and app id into the shared PayEntity.
 */
package app.dialog

import android.view.View
import android.widget.LinearLayout
import app.resource.ids.ViewIds
import app.task.model.PayType
import com.zx.core.code.entity.PayEntity

class PaySelectOnClick(private val payDialog: PayDialog, private val payEntity: PayEntity) :
    Function1<View, Unit>
{
    override fun invoke(p1: View) {
        // Both marks are cleared first; a tap on any other view leaves neither selected and the
        // entity untouched.
        payDialog.findViewById<View?>(ViewIds.zfb_selector)?.isSelected = false
        payDialog.findViewById<View?>(ViewIds.wx_selector)?.isSelected = false

        //选择支付
        when (p1) {
            payDialog.findViewById<LinearLayout>(ViewIds.zfb_layout) -> {
                payDialog.findViewById<View?>(ViewIds.zfb_selector)?.isSelected = true
                payEntity.tripartiteTradeType = PayType.ALI_PAY
                // Alipay clears the app id, while WeChat sets one below.
                payEntity.appId = null
            }

            payDialog.findViewById<LinearLayout>(ViewIds.wx_layout) -> {
                payDialog.findViewById<View?>(ViewIds.wx_selector)?.isSelected = true
                payEntity.tripartiteTradeType = PayType.WECHAT_PAY
                payEntity.appId = "YOUR_WECHAT_APP_ID"
            }
        }
    }

}
