/*
 * Shows a payment sheet for a fixed order total, letting the user pay from the account balance
 * and, for any shortfall, through Alipay or WeChat Pay. The overridden show() first shows a
 * loading box and asks the server which channels are enabled. Depending on needsVerify, it then
 * reloads the user info before calling bindPayView() and finally the base show(). bindPayView()
 * fills the texts, shows or hides the balance and channel rows, and wires the clicks. All clicks
 * share one PayEntity, which is then handed to PayConfirmAction. When Alipay is offered,
 * queryPreferential() fetches a promotion tip asynchronously and stores preConsultId and
 * payOperationInfo on the dialog.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.base.net.ResultCallback
import app.feedback.presenter.DetailCallback2
import app.feedback.presenter.MessagePresenter
import app.feedback.presenter.ServiceInvoker
import app.main.view.JsonAnswerView
import app.net.core.LogUtils
import app.net.core.applyForegroundColorToKeywords
import app.net.core.applyRelativeSizeSpans
import app.net.core.applyStyleSpansToKeywords
import app.net.core.createLoadingDialog
import app.net.core.setDebounceClickListener
import app.net.core.subscribeBitmapAsync
import app.resource.ids.ViewIds
import app.task.model.PayType
import app.userinfo.UserInfoPresenter
import app.widget.dialog.LoadingDialog
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.entity.PayEntity
import com.zx.core.code.entity.UserInfo
import java.math.BigDecimal

class PayDialog(
    activity: Activity,
    val prefixText: String? = null,
    val totalMoney: BigDecimal,
    var payTarget: String? = null,
    var targetId: String? = null,
    val onPayCallback: (PayDialog, PayEntity) -> Unit,
) : BaseDialog(activity) {
    /**
     * Used only by queryPreferential to call the service method named getPreferential.
     */
    val payService = ServiceInvoker(
    )
    override fun init() {
    }

    /**
     * Both channel flags are overwritten by show() from the server's answer before bindPayView
     * reads them, so these defaults only matter if bindPayView runs some other way.
     */
    var aliPayAvailable = true
    var wechatPayAvailable = true
    /**
     * When true, show() waits for a user-info reload, on success or failure, before binding.
     * bindPayView itself reads the balance from App.userInfo, not from the loaded result.
     */
    @JvmField
    var needsVerify = true //默认先刷新用户信息再显示
    @JvmField
    var balanceEnabled = true //默认显示并优先使用账户余额

    /**
     * Builds the whole visible state from the flags and totalMoney, so it must run after the
     * channel flags are set.
     */
    private fun bindPayView() {
        val payEntity = PayEntity()
        // Picks the default channel: Alipay wins when both are enabled, WeChat is used only when
        // Alipay is off, and with neither enabled the trade type is left as PayEntity created it.
        if (aliPayAvailable) {
            payEntity.tripartiteTradeType = PayType.ALI_PAY
        } else if (wechatPayAvailable) {
            payEntity.tripartiteTradeType = PayType.WECHAT_PAY
        }
        payEntity.payTarget = payTarget
        payEntity.targetId = targetId
        val parms = this.window?.attributes
        parms?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // With prefixText "A" the line reads "A，订单金额12.50元"; without it the text starts at the
        // amount.
        val head = if (prefixText != null) "${prefixText}，" else ""
        var content = "${head}订单金额${totalMoney}元"
        // The three span passes all key on totalMoney.toString(), so only the amount text is
        // recolored, enlarged 1.3x and set bold italic.
        var contentSS = content.applyForegroundColorToKeywords(Color.parseColor("#FF416A"), totalMoney.toString())
        contentSS = applyRelativeSizeSpans(contentSS, 1.3f, totalMoney.toString())
        contentSS = applyStyleSpansToKeywords(contentSS, Typeface.BOLD_ITALIC, totalMoney.toString())
        findViewById<TextView>(ViewIds.wait_pay_money_tv)?.setText(contentSS)
        val userInfo: UserInfo? = App.userInfo
        // A missing user or missing payMoney counts as a zero balance.
        val balance = userInfo?.payMoney ?: "0"
        var totalLeft = BigDecimal(balance)
        if (balanceEnabled) {
            findViewById<LinearLayout>(ViewIds.yue_layout)?.setVisibility(View.VISIBLE)
            var yueContentSS: CharSequence = "账户余额：${totalLeft}元 (优先使用账户余额)"
            yueContentSS = yueContentSS.applyForegroundColorToKeywords(Color.parseColor("#A0A0A0"), "(优先使用账户余额)")
            yueContentSS = applyRelativeSizeSpans(yueContentSS, 0.8f, "(优先使用账户余额)")
            findViewById<TextView>(ViewIds.yue_tv)?.setText(yueContentSS)
            // BigDecimal's > compares by value, so 10.0 and 10.00 count as equal here. For
            // example, total 10.00 with balance 3.50 gives needPay 6.50: the button asks for 6.50
            // and the Alipay tip is queried for "6.50".
            if (totalMoney > totalLeft) {
                val needPay = totalMoney - totalLeft
                findViewById<TextView>(ViewIds.submit_tv)?.setText("还需支付${needPay}元，去付款")
                if (aliPayAvailable) {
                    queryPreferential(needPay.toString())
                    findViewById<LinearLayout>(ViewIds.zfb_layout)?.setVisibility(View.VISIBLE)
                } else {
                    findViewById<LinearLayout>(ViewIds.zfb_layout)?.setVisibility(View.GONE)
                }
                if (wechatPayAvailable) {
                    findViewById<LinearLayout>(ViewIds.wx_layout)?.setVisibility(View.VISIBLE)
                } else {
                    findViewById<LinearLayout>(ViewIds.wx_layout)?.setVisibility(View.GONE)
                }
            } else {
                findViewById<TextView>(ViewIds.submit_tv)?.setText("确认支付")
                findViewById<LinearLayout>(ViewIds.zfb_layout)?.setVisibility(View.GONE)
                findViewById<LinearLayout>(ViewIds.wx_layout)?.setVisibility(View.GONE)
            }
        } else {
            findViewById<LinearLayout>(ViewIds.yue_layout)?.setVisibility(View.GONE)
            if (aliPayAvailable) {
                queryPreferential(totalMoney.toString())
                findViewById<LinearLayout>(ViewIds.zfb_layout)?.setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(ViewIds.zfb_layout)?.setVisibility(View.GONE)
            }
            if (wechatPayAvailable) {
                findViewById<LinearLayout>(ViewIds.wx_layout)?.setVisibility(View.VISIBLE)
            } else {
                findViewById<LinearLayout>(ViewIds.wx_layout)?.setVisibility(View.GONE)
            }
            findViewById<TextView>(ViewIds.submit_tv)?.setText("需支付${totalMoney}元，去付款")
        }
        // Syncs the two selector views with the default chosen above. If neither channel is set,
        // both keep their layout state.
        if (payEntity.tripartiteTradeType == PayType.ALI_PAY) {
            findViewById<View>(ViewIds.zfb_selector)?.setSelected(true)
            findViewById<View>(ViewIds.wx_selector)?.setSelected(false)
        } else if (payEntity.tripartiteTradeType == PayType.WECHAT_PAY) {
            findViewById<View>(ViewIds.zfb_selector)?.setSelected(false)
            findViewById<View>(ViewIds.wx_selector)?.setSelected(true)
        }
        // The close icon only dismisses; no payment callback is made.
        findViewById<ImageView>(ViewIds.close_iv)?.setDebounceClickListener { dismiss() }
        // 切换支付方式并同步选中状态
        val onPaySelect = { payType: PayType ->
            payEntity.tripartiteTradeType = payType
            findViewById<View>(ViewIds.zfb_selector)?.setSelected(payType == PayType.ALI_PAY)
            findViewById<View>(ViewIds.wx_selector)?.setSelected(payType == PayType.WECHAT_PAY)
        }
        // Both rows share one lambda, so payEntity and the selector views always change together.
        findViewById<LinearLayout>(ViewIds.zfb_layout)?.setDebounceClickListener { onPaySelect(PayType.ALI_PAY) }
        findViewById<LinearLayout>(ViewIds.wx_layout)?.setDebounceClickListener { onPaySelect(PayType.WECHAT_PAY) }
        // The confirm action gets the same payEntity the row clicks mutate and the balance read at
        // bind time, so a later change to App.userInfo is not reflected.
        findViewById<TextView>(ViewIds.submit_tv)?.setDebounceClickListener(PayConfirmAction(this, totalLeft, payEntity))
    }

    /**
     * Hides the tips view for null or empty text. Otherwise it shows it with LinkMovementMethod so
     * clickable spans in the tips respond to taps. It returns the dialog for chaining.
     */
    fun setTips(tips: CharSequence?): PayDialog {
        if (tips == null || tips.isEmpty()) {
            findViewById<TextView>(ViewIds.tips_tv)?.setVisibility(View.GONE)
        } else {
            findViewById<TextView>(ViewIds.tips_tv)?.setVisibility(View.VISIBLE)
            findViewById<TextView>(ViewIds.tips_tv)?.setMovementMethod(LinkMovementMethod.getInstance())
            findViewById<TextView>(ViewIds.tips_tv)?.setText(tips)
        }
        return this
    }

    /**
     * Both values stay null until a getPreferential answer arrives and are filled only from that
     * answer.
     */
    var payOperationInfo: String? = null
    var preConsultId: String? = null
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_pay
    }

    /**
     * Gives the callbacks in show() a way to reach the real dialog show, since show() is
     * overridden to load data first.
     */
    private fun showBase() {
        super.show()
    }

    fun setTitleText(title: CharSequence): PayDialog {
        findViewById<TextView>(ViewIds.title_tv)?.setText(title)
        return this
    }

    /**
     * Always asks for the Alipay promotion, whatever channel is selected, and writes to the views
     * and fields on callback.
     */
    fun queryPreferential(payMoney: String) {
        payService.invokeService<JSONObject>(
            "getPreferential", arrayOf<Class<*>>(String::class.java, PayType::class.java), arrayOf<Any>(
                payMoney, PayType.ALI_PAY
            ), { jsonObject ->
                if (jsonObject != null) {
                    // preConsultId is stored even when the promo list later turns out empty or
                    // non-Alipay.
                    preConsultId = jsonObject.getString("preConsultId")
                    val payList =
                        jsonObject.getJSONArray("payChannelPromoInfoList")?.toJavaList(JSONObject::class.java)
                    // Only the first list entry is checked, and only when its channelCode is
                    // ALIPAY.
                    if (payList != null && !payList.isEmpty() && !TextUtils.isEmpty(preConsultId)) {
                        if (payList[0].getString("channelCode") == "ALIPAY") {
                            val localPayOperationList = payList[0].getJSONArray("operationList")
                            val payOperationList =
                                localPayOperationList?.toJavaList(JSONObject::class.java)
                            if (payOperationList != null && !payOperationList.isEmpty()) {
                                val viewDataJson = payOperationList[0].getJSONObject("viewData")
                                if (viewDataJson != null) {
                                    val tips = viewDataJson.getString("operationTip")
                                    // The promotion text view is made visible only when a tip
                                    // string exists. Otherwise it keeps its layout visibility.
                                    if (tips != null) {
                                        findViewById<TextView>(ViewIds.preferential_tv)?.setText(tips)
                                        findViewById<TextView>(ViewIds.preferential_tv)?.setVisibility(View.VISIBLE)
                                    }
                                }
                                // Set even when viewData is absent, in which case payOperationInfo
                                // becomes null.
                                payOperationInfo = viewDataJson?.getString("payOperationInfo")
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Does not show the dialog directly. The sheet appears only from inside the server callbacks
     * below.
     */
    override fun show() {
        val loadingBox = createLoadingDialog(activity)
        val infoNotice = { text: String? ->
            val dialog = InfoDialog(activity)
            dialog.title_tv?.setText("提示")
            dialog.setContent(text)
            dialog.show()
        }
        // 先查询可用的支付渠道，再绑定视图并显示
        val messagePresenter = MessagePresenter(object : JsonAnswerView {
            // A null answer changes nothing: no binding or showing happens here.
            override fun showAnswer(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    aliPayAvailable = jsonObject.getBooleanValue("alipay")
                    wechatPayAvailable = jsonObject.getBooleanValue("wechat")
                    if (needsVerify) {
                        UserInfoPresenter(object : ResultCallback<UserInfo> {
                            // A failed user-info reload still binds and shows, so the balance then
                            // comes from whatever App.userInfo already holds.
                            override fun onFailure(status: Int, msg: String?) {
                                // Errors thrown while binding or showing are logged rather than
                                // rethrown, and the sheet then stays hidden.
                                try {
                                    loadingBox.cancel()
                                    bindPayView()
                                    showBase()
                                } catch (e: Exception) {
                                    LogUtils.logThrowable(LogUtils.tag, e)
                                }
                            }

                            override fun release() {
                            }

                            override fun onSuccess(e: UserInfo?) {
                                try {
                                    loadingBox.cancel()
                                    bindPayView()
                                    showBase()
                                } catch (e: Exception) {
                                    LogUtils.logThrowable(LogUtils.tag, e)
                                }
                            }
                        }).loadUserInfo()
                    } else {
                        try {
                            loadingBox.cancel()
                            bindPayView()
                            showBase()
                        } catch (e: Exception) {
                            LogUtils.logThrowable(LogUtils.tag, e)
                        }
                    }
                }
            }

            // On a failed channel query, a notice dialog with the server message replaces the
            // payment sheet.
            override fun onFailure(status: Int, msg: String?) {
                loadingBox.cancel()
                infoNotice(msg)
            }
        })
        val serviceApi = messagePresenter.service
        // With no service available, no request is sent and only the loading box appears.
        if (serviceApi != null) {
            serviceApi.specifyConfig(5)
                .subscribeBitmapAsync(DetailCallback2(messagePresenter, 5))
        }
        // Shown last, after the request has been started; each callback path that reaches the
        // sheet cancels it.
        loadingBox.show()
    }

    companion object {
        const val defaultIndex = 0
    }
}
