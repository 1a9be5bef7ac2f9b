/*
 * Fetches the account-prohibition rule through InfoViewPresenter behind a loading indicator and
 * shows it in this dialog. loadProhibitRule starts the request, and the success callback fills in
 * the title and HTML content. It also wires the submit click to store an agreement flag and notify
 * agreeListener. When PrefUtils.isBanSellAccountAgreed() is false, the callback locks the submit
 * button behind a 10-second AgreeCountDownTimer. On failure it shows the error text instead.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.text.Html
import android.widget.TextView
import app.base.BaseDialog
import app.feedback.presenter.InfoViewPresenter
import app.helper.PrefUtils
import app.main.view.JsonStringView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.base.BaseApplication

@Suppress("DEPRECATION")
class ProhibitAccountDialog(context: Activity) : CommonDialog(context) {

    /**
     * Kept so that a later successful load can cancel a countdown that is still running.
     */
    var countDownTimer: CountDownTimer? = null
    @JvmField var agreeListener: AgreeListener? = null
    val loadingTool = LoadingDialog2(context)
    private val ruleLoader = InfoViewPresenter(object : JsonStringView {
        override fun showObjectWithTag(obj: JSONObject?, type: String) {
            loadingTool.cancel()
            if (obj == null) return
            setTitle(obj.getString("title"))
            setCancelText("")
            setSubmitText("已阅.")
            maxHeightDp = 320
            textSize = 15f
            buildMessageView()
            message = Html.fromHtml(obj.getString("content"))
            buildMessageView()
            onClickListener = object : BaseDialog.DialogClickListener {
                override fun onClick(baseDialog: Dialog?, which: Int) {
                    // Only which == 2 saves the flag and calls agreeListener. Every click,
                    // whatever its value, dismisses the dialog.
                    if (which == 2) {
                        AppUtils.putSharedPreference(BaseApplication.appContext, "SP_AGREE_BAN_SELL_ACCOUNT", true)
                        agreeListener?.onAgree()
                    }
                    baseDialog!!.dismiss()
                }
            }
            // 未同意禁令前，显示当前页面10秒。
            if (!PrefUtils.isBanSellAccountAgreed()) {
                // Cancelling first stops a repeated load from leaving two timers rewriting the
                // same label.
                countDownTimer?.cancel()
                findViewById<TextView>(ViewIds.submit_tv)?.let {
                    it.isEnabled = false
                }
                setSubmitText("同意协议（10s）")
                // Ten ticks at 1000 ms each. AgreeCountDownTimer's onFinish re-enables the button
                // disabled above.
                countDownTimer = AgreeCountDownTimer(this@ProhibitAccountDialog, 10000, 1000)
                countDownTimer?.start()
            }
            show()
        }

        override fun onFailure(code: Int, errorMsg: String?) {
            loadingTool.cancel()
            // A null errorMsg only closes the loading indicator, and the dialog is not shown.
            errorMsg?.let {
                findViewById<TextView>(ViewIds.title_tv)?.text = "请求异常"
                message = it
                buildMessageView()
                setSubmitText("确定")
                setCancelText("")
                show()
            }
        }

    })

    fun loadProhibitRule() {
        loadingTool.show()
        ruleLoader.loadRuleTextWithType("account_prohibit_rule")
    }

    /**
     * Empty body, so any listener passed in here is discarded.
     */
    override fun setOnClickListener(listener: BaseDialog.DialogClickListener?) {
    }

    /**
     * Invoked only after the agreement preference has been written on a which == 2 click.
     */
    interface AgreeListener {
        fun onAgree()
    }
}
