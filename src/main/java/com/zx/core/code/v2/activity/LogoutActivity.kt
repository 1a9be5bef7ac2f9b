/*
 * Runs an account-cancellation screen. onInitUI builds the clickable agreement text, resets the
 * check icon, disables confirm and requests the "AccountCancel" config through a lazily built
 * SystemConfigPresenter2; showObject then fills the HTML tips and keeps the agreement URL. The
 * check icon and the agreement row both call toggleCheckState, which ties the confirm button's
 * enabled state to the icon's selection. Confirm sends checkAccountLogout through the
 * DetailPresenter2 from createPresenter, and showObject2 reads "permit" to show either a warning
 * leading to LogoutCodeActivity or a numbered list of reasons.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.net.NetworkApi
import app.feedback.presenter.DetailPresenter2
import app.feedback.presenter.JsonDetailCallback
import app.feedback.presenter.SystemConfigPresenter2
import app.helper.AppHelper
import app.main.view.JsonArrayView
import app.main.view.JsonPayView
import app.net.core.AppUtils
import app.net.core.OnTextClickListener
import app.util.TextHelper
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import androidx.appcompat.app.AlertDialog
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 注销页
 */
class LogoutActivity : BaseActivity<NetworkApi<*, *>>(), JsonPayView, JsonArrayView {
    /**
     * Built on first use in onInitUI and kept apart from the base presenter, which serves the
     * logout check.
     */
    private val lazyPresenter: SystemConfigPresenter2 by lazy {
        SystemConfigPresenter2(this)
    }
    /**
     * Stays null until showObject runs, so a tap on the agreement link before then passes null to
     * AppHelper.openWebView.
     */
    private var agreementUrl: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_logout
    }

    /**
     * The base class keeps this as presenter; onRegEvent casts it back to DetailPresenter2 to
     * reach its service.
     */
    override fun createPresenter(): NetworkApi<*, *> {
        return DetailPresenter2(this)
    }

    override fun showArray(data: JSONArray?) {

    }

    /**
     * Closes the progress dialog opened by onInitUI; a null object only closes it, otherwise the
     * "tips" HTML is set and "agreementUrl" is stored.
     */
    override fun showObject(jsonObject: JSONObject?) {
        progressDialog?.cancel()
        if (jsonObject != null) {
            val tips: HtmlTextView? = findViewById(ViewIds.tips_tv)
            if (tips != null) {
                tips.setHtml(jsonObject.getString("tips"))
            }

            //注销协议
            agreementUrl = jsonObject.getString("agreementUrl")
        }
    }

    /**
     * Closes the loading dialog opened by the confirm click, then picks one of two dialogs by the
     * "permit" flag.
     */
    override fun showObject2(jsonObject: JSONObject?) {
        // Pixels per dp; line spacing below is 5 dp and padding is 15 dp, both scaled from this.
        val dp1 = AppUtils.dpToPx(1)
        loadingDialog?.cancel()
        if (jsonObject != null) {
            //判断是否允许注销账号
            val permit = jsonObject.getBoolean("permit")

            //允许注销
            if (permit) {
                val tips = TextView(this)
                tips.textSize = 16.0f
                tips.setLineSpacing(dp1 * 5.0f, 1.0f)
                val padding = dp1 * 15
                tips.setPadding(padding, padding, padding, padding)
                tips.text = "您的账号满足注销条件，账号注销后不可恢复，您确定要永久注销帐号吗？"
                AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setView(tips)
                    .setPositiveButton("确认申请注销", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Closes the warning first, then opens the next step of the
                            // cancellation.
                            dialog?.cancel()
                            AppUtils.startActivityOfClass(
                                this@LogoutActivity,
                                LogoutCodeActivity::class.java
                            )
                        }
                    })
                    .setNegativeButton("取消", DismissListener.CANCEL_LISTENER)
                    .show()
            } else {
                // Each element is appended through its string form, so the list may hold any value
                // type.
                val reasons = jsonObject.getObject("reasons", MutableList::class.java)
                var message = "您暂时无法注销账号：\n"
                // Numbering starts at 1 via idx + 1; with reasons A and B the message becomes the
                // heading, then "1、A\n2、B\n". An empty list leaves only the heading.
                for (idx in 0 until reasons.size) {
                    // Each pass wraps the text so far in a builder and turns it back into a
                    // string.
                    message = TextHelper.stringToBuilder(message)
                        .append(idx + 1)
                        .append('、')
                        .append(reasons[idx])
                        .append('\n')
                        .toString()
                }

                val tips = TextView(this)
                tips.textSize = 16.0f
                tips.setLineSpacing(dp1 * 5.0f, 1.0f)
                val padding = dp1 * 15
                tips.setPadding(padding, padding, padding, padding)
                tips.text = message
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setView(tips)
                    .setNegativeButton("已知晓", DismissListener.CLOSE_LISTENER)
                    .show()
            }
        }
    }

    override fun onInitData() {

    }

    /**
     * An exception while building the agreement text is printed and skipped, so the check icon,
     * confirm button and config request below are still set up.
     */
    override fun onInitUI() {
        try {
            val agreement = AppUtils
                .createClickableText(
                    "我已阅读并同意《任务宝账号注销协议》",
                    object : OnTextClickListener {
                        override fun onTextClick(text: String?, viewId: Int) {
                            AppHelper.openWebView(activity, agreementUrl, "《任务宝账号注销协议》")
                        }
                    },
                    "《任务宝账号注销协议》"
                )!!

            val engageText = AppUtils.applyForegroundColorToKeywords(
                agreement,
                Color.parseColor("#48B1F1"),
                "《任务宝账号注销协议》"
            )
            // The movement method lets the clickable span inside the text receive taps.
            findViewById<TextView>(ViewIds.protocol_tv).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(ViewIds.protocol_tv).text = engageText

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val checkBox = findViewById<ImageView?>(ViewIds.check_iv)
        checkBox?.isSelected = false
        //未勾选图标
        checkBox?.setImageResource(2131624066)

        // Confirm stays disabled until toggleCheckState selects the check icon.
        findViewById<TextView?>(ViewIds.confirm_tv)?.isEnabled = false

        // The progress dialog shown next is closed by showObject or onFailure.
        lazyPresenter.loadSystemConfig("AccountCancel")
        progressDialog?.show()
    }

    override fun onRegEvent() {
        // The icon and the whole agreement row toggle the same state.
        findViewById<ImageView?>(ViewIds.check_iv)?.let {
            AppUtils.setThrottledClickListener(it) {
                toggleCheckState(this)
            }
        }

        findViewById<LinearLayout?>(ViewIds.protocol)?.let {
            AppUtils.setThrottledClickListener(it) {
                toggleCheckState(this)
            }
        }

        findViewById<FrameLayout?>(ViewIds.back)?.let {
            AppUtils.setThrottledClickListener(it) {
                finish()
            }
        }

        findViewById<TextView?>(ViewIds.confirm_tv)?.let {
            AppUtils.setThrottledClickListener(it) {
                (presenter as DetailPresenter2?)?.let {
                    it.service?.let { service ->
                        AppUtils.subscribeBitmapAsync(
                            service.checkAccountLogout(),
                            JsonDetailCallback(it)
                        )
                    }
                }

                // A new dialog replaces the reference on each click, so showObject2 and onFailure
                // cancel the latest one.
                loadingDialog = LoadingDialog(this)
                loadingDialog?.apply { setMessage("正在验证账户安全...") }?.show()
            }
        }
    }

    /**
     * One handler serves both requests, so it closes whichever dialog may be open.
     */
    override fun onFailure(errorCode: Int, msg: String?) {
        progressDialog?.cancel()
        loadingDialog?.cancel()
    }

    /**
     *
     * Dialog 的监听设置对象
     *
     */
    class DismissListener(private val type: Int) : DialogInterface.OnClickListener {
        /**
         * Two shared instances; CLOSE_LISTENER uses DEFAULT_FLAG and CANCEL_LISTENER uses type 1.
         */
        companion object {
            val CLOSE_LISTENER: DismissListener = DismissListener(DEFAULT_FLAG)
            val CANCEL_LISTENER: DismissListener = DismissListener(1)
        }

        /**
         * Types 0 and 1 both just cancel the dialog; any other type reaches the else branch.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (type) {
                DEFAULT_FLAG -> {
                    dialog?.cancel()
                }

                1 -> {
                    dialog?.cancel()
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * DEFAULT_FLAG is also the type that CLOSE_LISTENER is built with.
     */
    companion object {
        //默认关闭操作
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun toggleCheckState(activity: LogoutActivity) {
            val checkBox = activity.findViewById<ImageView?>(ViewIds.check_iv)
            if (checkBox != null) {
                checkBox.isSelected = !checkBox.isSelected
                //勾选 / 未勾选图标
                checkBox.setImageResource(
                    if (checkBox.isSelected) 2131624059
                    else 2131624066
                )

                activity.findViewById<TextView?>(ViewIds.confirm_tv)?.let {
                    it.isEnabled = checkBox.isSelected
                }
            }
        }
    }


}
