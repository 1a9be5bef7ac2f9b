/*
 * Shows the outcome of a real-name check that comes back into the app as a URI in the launching
 * intent. initContent reads the verifyResult and msg query parameters. On SUCCESS it asks the
 * service for certify info at RealNameAuthManager.registerUrl. On any other value it reports FAIL
 * with the msg text. Both branches end in RealNameAuthManager.returnToActivity, which takes the
 * user back.
 */
package com.zx.core.code.v2.activity

import android.net.Uri
import app.base.net.NetworkApi
import app.image.CertifyInfoObserver
import app.image.RealNameAuthManager
import app.model.enums.VerifyType
import app.net.core.LogUtils
import app.net.core.subscribeBitmapAsync
import com.yjhb.android.feibang.R
import com.zx.core.code.v2.mvp.V2ServiceApi

class AuthResultActivity : BaseTitleActivity<NetworkApi<*, *>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_result
    }


    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onRegEvent() {

    }

    override fun onInitData() {}

    /**
     * BaseTitleActivity.onInitUI calls this after the page layout has been inflated into the
     * container, so titleLayout is ready here.
     */
    override fun initContent() {
        titleLayout.setTitle("认证结果")
        loadingDialog?.show()
        val uri1: Uri? = intent?.getData()
        uri1?.let {
            val uri = it.toString()
            LogUtils.error(LogUtils.tag, uri)
            val department = it.getQueryParameter("msg")
            // Any value other than "SUCCESS", including a missing parameter (null), goes to the
            // failure branch.
            when (it.getQueryParameter("verifyResult")) {
                "SUCCESS" -> {
                    loadingDialog.show()

                    // Handles the result of the certify-info query
                    val onCertifyResult: (Boolean) -> Unit = {
                        loadingDialog?.cancel()
                        RealNameAuthManager.returnToActivity()
                    }

                    val authPresenter = RealNameAuthManager.serviceHolder
                    val url = RealNameAuthManager.registerUrl
                    // With no URL there is nothing to query, so the callback runs at once with
                    // false: the dialog closes and the user is sent back without a request.
                    if (url == null) {
                        onCertifyResult(false)
                    } else {
                        (authPresenter.service as V2ServiceApi?)?.let { api ->
                            subscribeBitmapAsync(
                                api.getCertifyInfo(url),
                                CertifyInfoObserver(onCertifyResult)
                            )
                        }
                    }
                }
                else -> {
                    // The msg parameter is passed as the last argument and is null when the URI
                    // lacks it.
                    RealNameAuthManager.resultCallback(
                        RealNameAuthManager.AuthResult.FAIL,
                        VerifyType.ALI_PAY_CERTIFY,
                        RealNameAuthManager.authToken,
                        department
                    )
                    //开始执行验证回调 并返回app
                    RealNameAuthManager.returnToActivity()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
