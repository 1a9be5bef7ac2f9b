/*
 * Completes a login that begins elsewhere: it takes the "loginResult" JSON from the intent, reads
 * its "token" and sends it with the device id, the OAID and the install data through
 * LoginPresenter.phoneLogin. A returned user goes to AppHelper.onLoginSuccess, and both error
 * callbacks go to AppHelper.handleErrorCode, each with the same mode value 4.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import com.alibaba.fastjson.JSON
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.UserInfo
import app.base.net.NetworkApi
import app.feedback.presenter.LoginPresenter
import app.helper.AppHelper
import app.image.InstallRetriever
import app.main.view.UserProfileView
import app.net.core.AppUtils
import app.oaid.DeviceIdHolder

class ResultActivity : BaseActivity<NetworkApi<*, *>>(), UserProfileView {
    private var loginResult: String? = null
    override fun getContentLayoutId(): Int {
        return R.layout.activity_result
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return LoginPresenter(this)
    }

    override fun showUserInfo(data: UserInfo?) {
        // A null user is ignored, and the screen stays open.
        data?.also { AppHelper.onLoginSuccess(this, 4, it) }
    }

    override fun onCodeError(code: Int, msg: String?, data: String?) {
        AppHelper.handleErrorCode(this, 4, code, msg, data)
    }

    override fun onFailure(code: Int, msg: String?) {
        AppHelper.handleErrorCode(this, 4, code, msg, null)
    }

    override fun onInitData() {

    }

    override fun onInitUI() {
        try {
            loginResult = intent.getStringExtra("loginResult")
            // A missing extra ends the screen with a toast; malformed JSON makes fastjson throw,
            // and the catch below handles it with the same message.
            if (loginResult != null) {
                (presenter as LoginPresenter).phoneLogin(
                    DeviceIdHolder.deviceId.deviceId,
                    DeviceIdHolder.deviceId.oaId,
                    InstallRetriever.installData,
                    JSON.parseObject(loginResult).getString("token")
                )
            } else {
                AppUtils.showLightToastBottom("登录失败！请更换登录方式后重试！")
                finish()
            }
        } catch (e: Exception) {
            AppUtils.showLightToastBottom("登录失败！请更换登录方式后重试！")
            finish()
        }
    }

    override fun onRegEvent() {

    }
}
