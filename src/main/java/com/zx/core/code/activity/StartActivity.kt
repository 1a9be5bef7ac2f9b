/*
 * Runs the splash screen: data init clears the WebView cache folders when the installed version
 * code has risen. UI init closes duplicate launches, draws the window edge to edge, then after one
 * second shows the privacy agreement dialogs or starts the one-key login SDK. It also installs an
 * API URL listener that fires the startup requests for categories, the recommend list, the game
 * config and the start ad. The listener runs at once if the base URL was already replaced, or else
 * after HostObserver gets the server host.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.BasisActivity
import com.zx.core.code.v2.mvp.V2ServiceApi
import app.activity.callbacks.AdStartRunnable
import app.activity.callbacks.OneKeyInitListener
import app.base.net.NetworkApi
import app.dialog2.AgreementDialog
import app.dialog2.AgreementDialogThree
import app.feedback.presenter.DialogPresenter
import app.feedback.presenter.FastListPresenter
import app.feedback.presenter.InfoCallback
import app.feedback.presenter.SystemConfigPresenter2
import app.hall.ui.TaskListCallback
import app.helper.PrefUtils
import app.main.view.JsonResultView
import app.net.core.AppGlobal
import app.net.core.AppUtils
import app.net.core.FileUtils
import app.net.core.HexUtil
import app.oaid.ApiConfig
import app.oaid.CategoryRepository
import app.oaid.ConfigManager
import app.oaid.HostObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class StartActivity : BaseActivity<NetworkApi<*, *>>() {

    /**
     * Holds the start ad returned by DialogPresenter; stays null until that request succeeds, and
     * a failure leaves it unchanged.
     */
    var startAd: JSONObject? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getContentLayoutId() = R.layout.layout_page_start

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun onRegEvent() {

    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onInitData() {
        // A stored or fallback value of 303 forces the cache clear below.
        val lastVersion = AppUtils.getSharedPreference(this, "KEY_CACHE_LAST_VERSION", 303) as Int
        val packageName = packageName
        var currentVersion = -1
        try {
            // currentVersion stays -1 when the package is blocked or not found, so the
            // newer-version test below cannot pass by itself.
            if (!HexUtil.isPackageBlocked(packageName)) {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    currentVersion = packageInfo.versionCode
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Example: stored 5 and installed 6 clears both WebView folders and stores 6, while stored
        // 6 and installed 6 skips it; a stored -1 prevents clears until the version exceeds -1.
        if (lastVersion == 303 || currentVersion > lastVersion) {
            val webviewDir = File(cacheDir, "WebView")
            val webviewData = getDir("webview", MODE_PRIVATE)
            if (webviewDir.exists()) {
                FileUtils.deleteFiles(webviewDir)
            }
            if (webviewData.exists()) {
                FileUtils.deleteFiles(webviewData)
            }
            AppUtils.putSharedPreference(this, "KEY_CACHE_LAST_VERSION", currentVersion)
        }
    }

    public override fun onInitUI() {
        val activities = AppUtils.activityStack
        // Closes this splash when it is relaunched over a task that already holds other
        // activities, leaving the existing stack in place.
        if (activities != null && activities.size > 1 && !isTaskRoot()) {
            finish()
            return
        }

        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT

        // After one second, action 2 from either agreement dialog runs initAfterAgreement and
        // initLoginSdk; any other action on the second dialog opens BasisActivity and closes the
        // splash.
        AppGlobal.getInstance().mainHandler.postDelayed({
            if (PrefUtils.isPrivacyDialogNeeded()) {
                val dialog = AgreementDialogThree(this@StartActivity)
                dialog.setOnClickListener { dlg, action ->
                    if (action == 2) {
                        if (application is App) {
                            (application as App).initAfterAgreement()
                        }
                        initLoginSdk(this@StartActivity)
                    } else {
                        val dialog = AgreementDialog(this@StartActivity)
                        dialog.setOnClickListener { _, action2 ->
                            dialog.dismiss()
                            if (action2 == 2) {
                                if (application is App) {
                                    (application as App).initAfterAgreement()
                                }
                                initLoginSdk(this@StartActivity)
                            } else {
                                activity.startActivity(Intent(activity, BasisActivity::class.java))
                                activity.finish()
                            }
                        }
                        dialog.show()
                    }
                    dlg?.dismiss()
                }
                dialog.show()
            } else {
                initLoginSdk(this)
            }
        }, 1000)

        // Runs once a usable host is known; each call registers the domain listener and sends all
        // the startup requests again.
        ApiConfig.urlListener = { url ->
            ConfigManager.instance.setDomainListener(DomainConfigLambda)
            CategoryRepository.fetchCategories(NoOpListCallback)
            FastListPresenter(TaskListCallback()).loadHomeRecommendList(1, 50)
            SystemConfigPresenter2(StartupGameCallback()).loadSystemConfig("ShowGame")
            val adPresenter = DialogPresenter(object : JsonResultView {
                override fun showResult(result: JSONObject?) {
                    startAd = result
                }
                override fun onFailure(code: Int, msg: String?) {
                }
            })
            val service: V2ServiceApi? = adPresenter.service
            if (service != null) {
                // The ad request starts only when the presenter exposes a service, and its result
                // reaches startAd through the view above.
                AppUtils.subscribeBitmapAsync(service.getStartAd(), InfoCallback(adPresenter))
            }
        }

        // The default gateway is replaced by a host fetched from the server before the listener runs.
        if (ApiConfig.baseUrl != "https://backend.example/") {
            ApiConfig.urlListener.invoke(ApiConfig.baseUrl)
        } else {
            ApiConfig.ApiServiceFactory()
                .service
                ?.getServerHost()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(HostObserver())
        }
    }
}

internal fun initLoginSdk(activity: StartActivity) {
    OneKeyLoginManager.getInstance().setDebug(false)
    OneKeyLoginManager.getInstance().init(activity.applicationContext, "YOUR_SHANYAN_APP_ID", OneKeyInitListener)
    // The ad flow is scheduled one second after SDK init is requested, without waiting for
    // OneKeyInitListener to report back.
    AppGlobal.getInstance().mainHandler.postDelayed(AdStartRunnable(activity), 1000)
}

internal fun openMainActivity(activity: StartActivity) {
    // Both the start and the finish go through the activity's activity property, not the
    // StartActivity reference itself.
    activity.activity.startActivity(Intent(activity.activity, MainActivity::class.java))
    activity.activity.finish()
}
