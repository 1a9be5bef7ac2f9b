/*
 * Shows the account security menu. The back row closes the screen, and other rows open the
 * forgot-password screen, log out through exitLogin, or open LogoutActivity. The password row's
 * label and target depend on App.user.isSetPassword. A "USER_UPDATE_OK" event reruns onInitData so
 * that the row follows the latest user state. No presenter is created because the screen sends no
 * requests of its own.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity
import app.base.net.NetworkApi
import app.helper.KeyValue
import app.net.core.exitLogin
import app.net.core.launchActivity
import app.net.core.onSingleClick
import app.resource.ids.ViewIds

class SecurityActivity : BaseActivity<NetworkApi<*, *>?>() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_security
    }

    override fun onRegEvent() {
        findViewById<FrameLayout?>(ViewIds.back)?.onSingleClick { finish() }
        findViewById<RelativeLayout?>(ViewIds.find_password)?.onSingleClick { launchActivity(ForgetPasswordActivity::class.java) }
        findViewById<RelativeLayout?>(ViewIds.rl_exit)?.onSingleClick { exitLogin(this) }
    }

    /**
     * When App.user is null, nothing here runs and the row keeps whatever text and click handling
     * the layout gives it. onMsg calls this method again, so each run re-reads isSetPassword and
     * binds the row again.
     */
    override fun onInitData() {
        val user = App.user
        if (user != null) {
            // Users with a password get the "change password" label and UpdatePasswordActivity.
            // Users without one get the "set password" label and SetPasswordActivity.
            if (user.isSetPassword) {
                findViewById<TextView?>(ViewIds.set_password_tv)?.text = "修改密码"
                findViewById<RelativeLayout?>(ViewIds.set_password)?.onSingleClick { launchActivity(UpdatePasswordActivity::class.java) }
            } else {
                findViewById<TextView?>(ViewIds.set_password_tv)?.text = "设置密码"
                findViewById<RelativeLayout?>(ViewIds.set_password)?.onSingleClick { launchActivity(SetPasswordActivity::class.java) }
            }
        }
    }

    override fun onInitUI() {
        findViewById<RelativeLayout?>(ViewIds.logout)?.onSingleClick { launchActivity(LogoutActivity::class.java) }
    }

    /**
     * Only the "USER_UPDATE_OK" key is acted on here. Every event, including a null one, is still
     * passed to the base class first.
     */
    override fun onMsg(event: KeyValue?) {
        super.onMsg(event)
        if (event != null) {
            when (event.key) {
                "USER_UPDATE_OK" -> onInitData()
            }
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

}
