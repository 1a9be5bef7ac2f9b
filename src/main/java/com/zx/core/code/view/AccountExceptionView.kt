/*
 * Shows an account warning only when user info exists, its wxOpenId is non-empty, and none of the
 * reward-unlocking conditions hold. Otherwise the view is hidden. When shown, init styles the view
 * and asks SystemConfigPresenter2 for a config, and this view receives the result as its
 * JsonArrayView. showObject then builds spanned text from the config's upRate value. Tapping the
 * two clickable phrases goes through TextClickListener.
 */
package com.zx.core.code.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.V2VipActivity
import app.feedback.presenter.SystemConfigPresenter2
import app.helper.AppHelper
import app.main.view.JsonArrayView
import app.net.core.AppUtils
import app.net.core.OnTextClickListener
import androidx.appcompat.widget.AppCompatTextView

class AccountExceptionView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0), JsonArrayView {
    /**
     * This is declared above the init block so it is already assigned when init() calls
     * loadSystemConfig.
     */
    val viewHelper: SystemConfigPresenter2 = SystemConfigPresenter2(this)

    init {
        init()
    }

    fun init() {
        val userInfo = App.userInfo
        // Any one of these hides the view with no config request. For example, vipLevel 1 or
        // hasFirstReward 1 gives GONE.
        if (userInfo == null
            || TextUtils.isEmpty(userInfo.wxOpenId)
            || userInfo.hasFirstReward == 1
            || userInfo.isAdvancedAuthRealName
            || userInfo.isAlreadyWithdrawAsset
            || userInfo.vipLevel > 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A background set from XML is kept, and the default resource is applied only when none
        // exists.
        if (background == null) {
            setBackgroundResource(2131623937)
        }
        setTextColor(Color.parseColor("#3A3A3A"))
        includeFontPadding = false
        textSize = 13f
        setLineSpacing(0f, 1.2f)
        setPadding(AppUtils.getDp1Px() * 15, AppUtils.getDp1Px() * 15, AppUtils.getDp1Px() * 15, AppUtils.getDp1Px() * 15)
        // The result arrives through showObject or onFailure. Until then the view is visible with
        // padding but no text.
        viewHelper.loadSystemConfig("UserWeChatUnAuthTipsConfig")
    }

    /**
     * kind 0 opens the real-name H5 page, and kind 1 starts V2VipActivity for a result with code
     * 991. Any other kind does nothing. Both kinds ignore the tap unless the context is an
     * Activity.
     */
    private class TextClickListener(val kind: Int, val owner: Any) : OnTextClickListener {
        override fun onTextClick(text: String?, link: Int) {
            when (kind) {
                0 -> {
                    val owner = owner as AccountExceptionView
                    if (owner.context is Activity) {
                        AppHelper.openH5Page(
                            owner.context as Activity,
                            "pages/seniorrealName/seniorrealNameV2",
                            null
                        )
                    }
                }
                1 -> {
                    val owner = owner as AccountExceptionView
                    if (owner.context is Activity) {
                        val cIntent = Intent(owner.context, V2VipActivity::class.java)
                        (owner.context as Activity).startActivityForResult(cIntent, 991)
                    }
                }
            }
        }

    }

    override fun showObject(`object`: JSONObject?) {
        // A null config leaves the text unchanged.
        if (`object` != null) {
            val text = "账号异常：您绑定的微信未实名，无法领取新手福利/每日福利。\n请完成悬赏主实名认证（点击去完成）或微信提现成功或开通VIP，可享受：\n1、可领取新手福利/每日福利\n2、平台所有悬赏任务展示单价，可提高${`object`.getString("upRate")}%"
            var ssb = AppUtils.applyForegroundColorToKeywords(
                text,
                Color.parseColor("#FF1212"),
                "账号异常："
            )
            ssb = AppUtils.applyStyleSpansToKeywords(
                ssb,
                Typeface.BOLD,
                "您绑定的微信未实名，无法领取新手福利/每日福利。"
            )
            // These keyword strings appear verbatim in the message above, so keep them in sync
            // when the wording changes.
            ssb = AppUtils.applyClickSpan(
                ssb, TextClickListener(0, this),
                "悬赏主实名认证（点击去完成）"
            )
            ssb = AppUtils.applyClickSpan(
                ssb,
                TextClickListener(1, this),
                "开通VIP"
            )
            // The blue color goes on the same two phrases that just received click spans.
            ssb = AppUtils.applyForegroundColorToKeywords(
                ssb,
                Color.parseColor("#1F93FF"),
                "悬赏主实名认证（点击去完成）",
                "开通VIP"
            )
            // Without a movement method, the click spans in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(ssb)
        }
    }

    /**
     * Only object results are used. Array results and failures leave the view as it is.
     */
    override fun showArray(array: JSONArray?) {}

    override fun onFailure(i: Int, str: String?) {}

}
