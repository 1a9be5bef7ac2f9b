/*
 * Routes clicks on the phone-binding screen by an integer action code, casting target to
 * V2LoginBindTelActivity in each branch. Code 0 closes the screen. Code 1 checks that the phone
 * and verification-code fields are filled and submits a bind request. Code 2 checks the phone
 * number and requests a verification code. Both request paths show loading through the presenter's
 * view and pass the service observable and a callback to AppUtils.subscribeBitmapAsync, so
 * responses are handled by the callback classes, not here.
 */
package com.zx.core.code.v2.activity

import android.view.View
import android.widget.EditText
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.feedback.presenter.FeedbackPresenter
import app.feedback.presenter.FetchCallback
import app.feedback.presenter.PasswordCallback
import app.helper.AppHelper
import app.resource.ids.ViewIds

/**
 * V2LoginBindTelActivity.onRegEvent creates one instance per button: 0 for back, 1 for confirm and
 * 2 for get-code.
 */
class ClickHandler(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as V2LoginBindTelActivity).finish()
            1 -> {
                val activity = target as V2LoginBindTelActivity
                // Fields are checked in order, phone first. If both are empty, only the phone
                // prompt appears.
                if (AppHelper.isEditTextEmpty(activity.findViewById(ViewIds.et_tel))) {
                    AppUtils.showDarkToastBottom("请输入手机号码")
                } else {
                    val activity2 = target as V2LoginBindTelActivity
                    if (AppHelper.isEditTextEmpty(activity2.findViewById(ViewIds.et_code))) {
                        AppUtils.showDarkToastBottom("请输入验证码")
                    } else {
                        // If the activity has no openid, the click ends here with no toast and no
                        // loading.
                        val openId = (target as V2LoginBindTelActivity).openId ?: return
                        val presenter = (target as V2LoginBindTelActivity).presenter as FeedbackPresenter
                        val phone = (target as V2LoginBindTelActivity).findViewById<EditText>(ViewIds.et_tel).text.toString()
                        val code = (target as V2LoginBindTelActivity).findViewById<EditText>(ViewIds.et_code).text.toString()
                        val view = presenter.view
                        view?.showLoading()
                        val service = presenter.service
                        if (service != null) {
                            // PasswordCallback is given the submitted openId, phone and code along
                            // with the presenter.
                            AppUtils.subscribeBitmapAsync(
                                service.bindPhoneAndSyncData(openId, phone, code),
                                PasswordCallback(presenter, openId, phone, code)
                            )
                        }
                    }
                }
            }
            2 -> {
                val activity = target as V2LoginBindTelActivity
                if (AppHelper.isEditTextEmpty(activity.findViewById(ViewIds.et_tel))) {
                    AppUtils.showDarkToastBottom("请输入手机号码")
                } else {
                    val phoneEditText = (target as V2LoginBindTelActivity).findViewById<EditText>(ViewIds.et_tel)
                    // The format check runs only after the empty check, so an empty field gets the
                    // empty-field prompt rather than the format prompt.
                    if (!HexUtil.isPhoneValid(phoneEditText.text.toString())) {
                        AppUtils.showDarkToastBottom("请输入正确的手机号")
                    } else {
                        val presenter = (target as V2LoginBindTelActivity).presenter as FeedbackPresenter
                        val phone = (target as V2LoginBindTelActivity).findViewById<EditText>(ViewIds.et_tel).text.toString()
                        val view = presenter.view
                        view?.showLoading()
                        val service = presenter.service
                        if (service != null) {
                            // FetchCallback receives the phone number the code was requested for.
                            AppUtils.subscribeBitmapAsync(
                                service.sendPhoneVerifyCode(phone),
                                FetchCallback(presenter, phone)
                            )
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
