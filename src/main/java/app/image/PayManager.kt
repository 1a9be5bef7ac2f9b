/*
 * Runs payment for one order JSON. pay() stores the success and cancel callbacks, then picks one
 * path: a notice for webPay orders, Alipay through PayResultCallback, or a WeChat request whose
 * result arrives later in onMsg via EventBus. Any other pay type counts as paid at once. The
 * WeChat path depends on the register in pay being matched by the unregister in onMsg.
 */
package app.image

import android.app.Activity
import app.helper.KeyValue
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.task.model.PayType
import com.alibaba.fastjson.JSONObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zx.core.code.dialog.InfoDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Package: app.image
 */
class PayManager(val orderInfo: JSONObject){
    /**
     * Every pay() call replaces these. onMsg reads them later, so a second pay() before the WeChat
     * result arrives changes which callbacks fire.
     */
    var onSuccess = {}
    var onCancel = {}
    fun pay(activity: Activity, onSuccess: () -> Unit, onCancel: () -> Unit) {
        this.onSuccess = onSuccess
        this.onCancel = onCancel
        val tradeInfo = orderInfo.getJSONObject("tradeInfo")
        //优先取 tripartiteTradeType，没有时取 payType
        var payType = orderInfo.getObject("tripartiteTradeType", PayType::class.java)
            ?: orderInfo.getObject("payType", PayType::class.java)
        // webPay is checked first, so such an order never reaches either payment SDK and neither
        // callback runs.
        if(orderInfo.getBooleanValue("webPay")){
            var dialog = InfoDialog(activity).apply {
                title_tv?.text = "提示"
                content_tv?.text = "不支持跨设备支付，请取消订单或到原设备支付。"
            }
            dialog.show()
        }else if (payType == PayType.ALI_PAY) {
            AppUtils.payWithAlipay(
                activity,
                tradeInfo.getString("orderStr"),
                PayResultCallback(onCancel, onSuccess)
            )
        } else if (payType == PayType.WECHAT_PAY) {
            // Registration must come before the WeChat request, so the KeyValue result event
            // posted later reaches onMsg.
            EventBus.getDefault().register(this)
            AppUtils.sendWechatPay(
                activity, tradeInfo.getString("sign"),
                tradeInfo.getString("prepayId"),
                tradeInfo.getString("nonceStr"),
                tradeInfo.getString("timestamp")
            )
        } else {
            onSuccess()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(m: KeyValue) {
        // Only "USER_WX_RESULT" is handled; other keys leave the subscription in place.
        when (m.key) {
            "USER_WX_RESULT" -> {
                val resp = m.value as BaseResp
                // Error codes other than OK and user cancel call neither callback, but the
                // subscription is still removed below.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        onSuccess()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        onCancel()
                    }
                    else -> {

                    }
                }
                EventBus.getDefault().unregister(this)
            }
        }
    }

    /**
     * 支付宝支付结果回调
     */
    class PayResultCallback<T> internal constructor(
        private val onCancel: () -> Unit,
        private val onSuccess: () -> Unit
    ) : ResultCallback<T?> {
        override fun onResult(t: T?) {
            // The Alipay result is searched as text. "resultStatus=6001" means cancelled and
            // "msg":"Success" means paid, and any other text calls neither callback.
            val map = t as Map<String, String>
            try {
                if (map.toString()
                        .contains("resultStatus=6001")
                ) { //取消支付
                    onCancel()
                } else if (map.toString()
                        .contains("\"msg\":\"Success\"")
                ) {
                    onSuccess()
                }
            } catch (e: Exception) {
                LogUtils.logThrowable(LogUtils.tag, e)
            }
        }
    }
}
