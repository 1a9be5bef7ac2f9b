/*
 * Lets a user create a password. It shows the user's phone, checks the two typed entries locally,
 * then calls PasswordPresenter.updatePassword with a null first argument. The presenter reports
 * back through the ReloadView callback onReload on success or through onFailure. The loading
 * dialog opened before the request is cancelled on both paths. On success, a "REQUEST_USER_UPDATE"
 * event is posted on the default EventBus so that other screens can refresh the user.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.text.TextUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity
import app.base.net.NetworkApi
import app.feedback.presenter.PasswordPresenter
import app.helper.AppHelper
import app.helper.KeyValue
import app.main.view.ReloadView
import app.net.core.onSingleClick
import app.net.core.showSuccessToast
import app.net.core.showToast
import app.resource.ids.ViewIds
import org.greenrobot.eventbus.EventBus

class SetPasswordActivity : BaseActivity<NetworkApi<*, *>?>(), ReloadView {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun onInitUI() {
        findViewById<TextView?>(ViewIds.phone_tv)?.text = App.user?.phone
    }

    override fun onRegEvent() {
        findViewById<FrameLayout?>(ViewIds.back)?.onSingleClick { finish() }
        // The checks run in a fixed order: empty password, empty repeat, mismatch, then
        // AppHelper.validatePassword, which returns null when it accepts the password and a
        // message otherwise. The first check that fails shows a toast and returns before any
        // request. For example, entries "abc" and "abd" stop at the mismatch, and the validator is
        // never called.
        findViewById<LinearLayout?>(ViewIds.ok_button)?.onSingleClick {
            val password = findViewById<EditText?>(ViewIds.input_password_et)?.text
            val repeat = findViewById<EditText?>(ViewIds.repeat_password_et)?.text
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码")
                return@onSingleClick
            }
            if (TextUtils.isEmpty(repeat)) {
                showToast("请重复密码")
                return@onSingleClick
            }
            // Both entries are turned into Strings so that they are compared by their text.
            val have = password.toString()
            val again = repeat.toString()
            if (have != again) {
                showToast("两次输入的密码不相同")
                return@onSingleClick
            }
            val message = AppHelper.validatePassword(have)
            if (message != null) {
                showToast(message)
                return@onSingleClick
            }
            loadingDialog?.setMessage("正在设置...")
            loadingDialog?.show()
            (presenter as PasswordPresenter?)?.updatePassword(null, have)
        }
    }

    override fun onInitData() {}

    override fun createPresenter(): NetworkApi<*, *>? {
        return PasswordPresenter(this)
    }

    /**
     * Success path: close the dialog, ask listeners to reload user data, close the screen and show
     * the success toast.
     */
    override fun onReload() {
        loadingDialog?.cancel()
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
        finish()
        showSuccessToast("密码设置成功！")
    }

    /**
     * The server message may be null and is passed to showToast as it is.
     */
    override fun onFailure(code: Int, msg: String?) {
        loadingDialog?.cancel()
        showToast(msg)
    }
}
