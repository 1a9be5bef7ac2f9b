/*
 * Changes the user's password. The OK button checks the old, new and repeated password fields
 * locally. Only when all checks pass does it show the loading dialog and pass the old and new
 * values to PasswordPresenter. Results come back through the ReloadView callbacks: onReload on
 * success and onFailure on error, and both cancel that dialog. On success the screen posts
 * "REQUEST_USER_UPDATE" on the default EventBus and then closes.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.zx.core.code.activity.BaseActivity

import app.base.net.NetworkApi
import app.feedback.presenter.PasswordPresenter
import app.helper.AppHelper
import app.helper.KeyValue
import app.main.view.ReloadView
import app.net.core.AppUtils
import app.resource.ids.ViewIds

import org.greenrobot.eventbus.EventBus

class UpdatePasswordActivity : BaseActivity<NetworkApi<*, *>>(), ReloadView {
    override fun getContentLayoutId(): Int
        = R.layout.activity_update_password

    override fun createPresenter(): NetworkApi<*, *>? {
        // The presenter receives this activity, which implements ReloadView.
        return PasswordPresenter(this)
    }

    override fun onInitData() {
    }

    override fun onInitUI() {
    }

    override fun onReload() {
        loadingDialog?.cancel()

        // 发送通知，刷新用户数据
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
        finish()

        AppUtils.showSuccess("密码修改成功！")
    }

    override fun onFailure(code: Int, error: String) {
        loadingDialog?.cancel()

        // The error text is shown as given. The fields are not cleared, so the user can correct
        // them and retry.
        AppUtils.showToast(error)
    }

    override fun onRegEvent() {
        val backView = findViewById<View?>(ViewIds.back)
        if (backView != null) {
            AppUtils.onSingleClick(backView) {
                finish()
            }
        }

        // 确定
        val okButton = findViewById<View?>(ViewIds.ok_button)
        if (okButton != null) {
            AppUtils.onSingleClick(okButton) { v: View ->
                val et = findViewById<EditText?>(ViewIds.input_password_et)
                // A field whose view is missing leaves its Editable null. TextUtils.isEmpty treats
                // null as empty, so that case fails the checks below with the matching prompt.
                var password1: Editable? = null
                if (et != null) {
                    password1 = et.getText()
                }

                val et2 = findViewById<EditText?>(ViewIds.repeat_password_et)
                var password2: Editable? = null
                if (et2 != null) {
                    password2 = et2.getText()
                }

                val et3 = findViewById<EditText?>(ViewIds.old_password_et)
                var oldPassword: Editable? = null
                if (et3 != null) {
                    oldPassword = et3.getText()
                }


                // Checks run in a fixed order and stop at the first failure: old password, new
                // password, repeat, equality, then format. Example: new "abc123" and repeat
                // "abc124" pass the emptiness checks but stop at the mismatch toast, so no request
                // is sent.
                if (TextUtils.isEmpty(oldPassword)) {
                    AppUtils.showToast("请输入旧密码")
                    return@onSingleClick
                }

                if (TextUtils.isEmpty(password1)) {
                    AppUtils.showToast("请输入新密码")
                    return@onSingleClick
                }

                if (TextUtils.isEmpty(password2)) {
                    AppUtils.showToast("请重复输入新密码")
                    return@onSingleClick
                }

                val password = password1.toString()
                val password22 = password2.toString()

                if (password != password22) {
                    AppUtils.showToast("两次输入的密码不相同")
                    return@onSingleClick
                }

                // 密码格式校验
                val errorMsg = AppHelper.validatePassword(password)
                if (errorMsg != null) {
                    AppUtils.showToast(errorMsg)
                    return@onSingleClick
                }

                // The loading dialog stays up until onReload or onFailure cancels it.
                loadingDialog?.setMessage("正在修改...")
                loadingDialog?.show()
                val presenter = presenter as PasswordPresenter?
                presenter?.updatePassword(oldPassword.toString(), password)
            }
        }

        // 忘记密码
        val forgetTv = findViewById<View?>(ViewIds.forget_tv)
        if (forgetTv != null) {
            AppUtils.onSingleClick(forgetTv) { v: View ->
                AppUtils.openActivity(this@UpdatePasswordActivity, ForgetPasswordActivity::class.java)
            }
        }
    }
}
