/*
 * Shows a full-width notice asking the user to confirm the current phone and the Alipay login for
 * accountName, and reports taps to onClickListener with a code. Its views are wired in onStart, so
 * the text and listeners are set each time the dialog starts.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.util.TextHelper

class AccountNoticeDialog(activity: Activity, private val accountName: String) : BaseDialog(activity) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // accountName is spliced between the parentheses of the fixed prompt, so an empty name
        // leaves "（）" in the text.
        findViewById<TextView>(ViewIds.info_tv)?.text =
                TextHelper.stringToBuilder("请确保：\n1.使用当前手机。\n2.支付宝已登录您本人（").append(accountName).append("）的实名账号。").toString()
        // With no onClickListener set, both taps do nothing; the dialog does not dismiss itself
        // here.
        findViewById<TextView>(ViewIds.submit_tv)?.let {
            AppUtils.setDebounceClickListener(it, clickAction = {
                // 2：确认
                onClickListener?.onClick(this@AccountNoticeDialog, 2)
            })
        }
        findViewById<ImageView>(ViewIds.close_iv)?.let {
            AppUtils.setDebounceClickListener(it, clickAction = {
                // 1：关闭
                onClickListener?.onClick(this@AccountNoticeDialog, 1)
            })
        }
    }

    override fun init() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_account_notice
    }
}
