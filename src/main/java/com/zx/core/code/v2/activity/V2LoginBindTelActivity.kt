/*
 * Binds a phone number for the openid passed in the launching intent. onInitUI reads the openid,
 * onInitData resolves the install channel and requests device and install data, and onRegEvent
 * wires three ClickHandler actions. The activity is the UserInfoActionView for its
 * FeedbackPresenter: showLoading and onFailure drive the loading dialog, hideLoading starts a
 * countdown on the get-code button, and showUserInfo completes login. onFinish sends wxLoginNew
 * with the openid plus the stored device and install data.
 */
package com.zx.core.code.v2.activity
import com.yjhb.android.feibang.R

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import app.base.net.NetworkApi
import app.net.core.AppGlobal
import app.net.core.AppUtils
import app.oaid.DeviceIdHolder
import app.image.InstallRetriever
import app.feedback.presenter.FeedbackPresenter
import app.feedback.presenter.UserInfoCallback
import app.main.view.UserInfoActionView
import app.logout.VerifyCodeObserver
import app.helper.AppHelper
import app.helper.ChannelUtils
import app.resource.ids.ViewIds
import com.leon.channel.helper.ChannelReaderUtil
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.UserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class V2LoginBindTelActivity : BaseActivity<NetworkApi<*, *>>(), UserInfoActionView {

    var openId: String? = null
    private var channelCode: String? = null
    /**
     * Public so it can be assigned from outside this class; nothing here sets or disposes it.
     */
    var countdownDisposable: Disposable? = null

    override fun getContentLayoutId() = R.layout.activity_login_bind_phone

    override fun createPresenter(): NetworkApi<*, *> {
        return FeedbackPresenter(this)
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun showUserInfo(user: UserInfo?) {
        this.loadingDialog.cancel()
        AppHelper.onLoginSuccess(this, 1, user)
    }

    override fun hideLoading() {
        loadingDialog?.cancel()
        val v = findViewById<TextView>(ViewIds.getcode_tv)
        // The get-code button is disabled here, and nothing in this method re-enables it.
        v.isEnabled = false
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one per second, starting
        // immediately: 60 ticks over about 59 seconds, then completion.
        val countdown = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
        countdown.observeOn(AndroidSchedulers.mainThread())
            .subscribe(VerifyCodeObserver(this))
    }

    override fun onFailure(i: Int, str: String?) {
        loadingDialog?.cancel()
        AppUtils.showLightToastBottom(str)
    }

    override fun onInitData() {
        channelCode = ChannelReaderUtil.getChannel(this)
        // This exact channel value is cleared, so the delayed check in onResume falls back to
        // ChannelUtils.getChannelName.
        if (TextUtils.equals("61650", this.channelCode)) {
            this.channelCode = null
        }
        // onFinish reads DeviceIdHolder.deviceId and InstallRetriever.installData directly rather
        // than the arguments passed to these callbacks.
        DeviceIdHolder.requestDeviceId(this, DeviceIdCallback)
        InstallRetriever.getInstallData(EmptyStatusHandler)
    }

    override fun onInitUI() {
        val intent = intent
        openId = intent?.getStringExtra("openid")
    }

    override fun onRegEvent() {
        // Views are looked up as nullable, so a missing view just leaves that action unwired.
        findViewById<FrameLayout?>(ViewIds.back)?.setOnClickListener(ClickHandler(0, this))
        findViewById<TextView?>(ViewIds.confirm_tv)?.setOnClickListener(ClickHandler(1, this))
        findViewById<TextView?>(ViewIds.getcode_tv)?.setOnClickListener(ClickHandler(2, this))
    }

    override fun onResume() {
        super.onResume()
        val handler = AppGlobal.getInstance().mainHandler
        // Runs 200 ms later on the global main handler and replaces channelCode only when it is
        // null or empty, so a value from onInitData is kept.
        handler.postDelayed(Runnable {
            if (TextUtils.isEmpty(channelCode)) {
                channelCode = ChannelUtils.getChannelName(this@V2LoginBindTelActivity)
            }
        }, 200L)
    }

    override fun onFinish() {
        // Without an openid, no login request is sent.
        val openId = openId ?: return
        val deviceID = DeviceIdHolder.deviceId
        val installData = InstallRetriever.installData
        val presenter = presenter as FeedbackPresenter?
        if (presenter != null) {
            val deviceId = deviceID.deviceId
            val oaId = deviceID.oaId
            val view = presenter.view
            if (view != null) {
                view.showLoading()
            }
            val service = presenter.service
            if (service != null) {
                // UserInfoCallback receives the same openId, device ids and install data that were
                // sent in the request.
                AppUtils.subscribeBitmapAsync(
                    service.wxLoginNew(openId, deviceId, oaId, installData),
                    UserInfoCallback(presenter, openId, deviceId, oaId, installData)
                )
            }
        }
    }
}
