/*
 * Runs the forgotten-password reset screen in two server steps: an SMS code request that must
 * carry a valid image captcha, then the reset itself. The presenter cast to ChangePhonePresenter
 * supplies the service calls, and each result comes back through showPath, onFailure or
 * onUploadDone, which close the loading dialog. refreshCaptcha and the send-code click share
 * imgCaptchaUid, so the captcha text the user types is always sent with the id of the image last
 * requested. Both clicks check input locally first and show a toast instead of calling the server
 * when a check fails.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.format.DateUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.net.NetworkApi
import app.feedback.presenter.CaptchaCallback
import app.feedback.presenter.CaptchaImageObserver
import app.feedback.presenter.CaptchaStateCallback
import app.feedback.presenter.ChangePhonePresenter
import app.helper.AppHelper
import app.logout.CodeCountDownTimer
import app.main.view.FileUploadView
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.net.core.Md5Util
import app.resource.ids.ViewIds
import app.util.TextHelper
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID

/**
 * Implements FileUploadView, so its callbacks are the channel through which the presenter's
 * callbacks report captcha images, SMS send state and reset results.
 */
class ForgetPasswordActivity : BaseActivity<NetworkApi<*, *>>(), FileUploadView {
    /**
     * Assigned on every refreshCaptcha call before the image request starts, so a failed or slow
     * image load still leaves the id matching the latest request.
     */
    lateinit var imgCaptchaUid: String

    override fun createPresenter(): NetworkApi<*, *> {
        return ChangePhonePresenter(this)
    }

    /**
     * If the bytes are not a decodable image, BitmapFactory returns null and the ImageView is
     * cleared rather than keeping the old captcha.
     */
    override fun showBytes(bytes: ByteArray) {
        findViewById<ImageView>(ViewIds.img_iv).setImageBitmap(
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        )
    }

    override fun showPath(path: String) {
        loadingDialog?.cancel()
        // Any other value only closes the dialog and leaves the screen unchanged.
        when (path) {
            "SUCCESS" -> {
                // Counts down one minute in one-second ticks; the send button is disabled here so
                // the code cannot be requested again while the countdown runs.
                val timer = CodeCountDownTimer(this, DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS)
                findViewById<TextView>(ViewIds.send_code_tv)?.isEnabled = false
                timer.start()
            }
            "CAPTCHA_ERROR" -> {
                // A wrong captcha gets a new image and id, since the old pair is not reused.
                refreshCaptcha()
                AppUtils.showLightLongToastBottom("图形验证码错误")
            }
        }
    }

    override fun onInitData() {
        refreshCaptcha()
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back)?.let { backButton ->
            AppUtils.setSafeClickListener(backButton) {
                finish()
            }
        }

        findViewById<ImageView>(ViewIds.img_iv)?.let { imgView ->
            AppUtils.setSafeClickListener(imgView) {
                refreshCaptcha()
            }
        }

        findViewById<TextView>(ViewIds.send_code_tv)?.let { sendCodeButton ->
            AppUtils.setSafeClickListener(sendCodeButton) {
                val phone = findViewById<EditText>(ViewIds.phone_et)
                if (TextUtils.isEmpty(phone.text)) {
                    AppUtils.showLightToastBottom("请输入手机号")
                    return@setSafeClickListener
                }
                // The value read back here, not the raw field text, is what is validated and sent.
                val phoneNumber = TextHelper.setTextAndRead(phone, "phone_et")
                if (!HexUtil.isValidPhone(phoneNumber)) {
                    AppUtils.showLightToastBottom("请输入正确的手机号")
                    return@setSafeClickListener
                }

                val imgCode = findViewById<EditText>(ViewIds.img_code_et)
                if (TextUtils.isEmpty(imgCode.text)) {
                    AppUtils.showLightToastBottom("请输入图形验证码")
                    return@setSafeClickListener
                }
                val imgCodeStr = TextHelper.setTextAndRead(imgCode, "img_code_et")
                // Only the length is checked locally; a 4-character code passes and the server
                // decides whether it matches the image.
                if (imgCodeStr.length != 4) {
                    AppUtils.showLightToastBottom("图形验证码有误")
                    return@setSafeClickListener
                }
                loadingDialog?.setMessage("正在发送...")
                loadingDialog?.show()
                // A different presenter type would make this cast throw; a null presenter or
                // service silently skips the request while the dialog stays shown.
                val presenter = presenter as ChangePhonePresenter?
                presenter?.service?.sendSmsCode(phoneNumber, "REST_PASSWORD", imgCodeStr, imgCaptchaUid)
                    ?.let { observable ->
                        AppUtils.subscribeBitmapAsync(observable, CaptchaStateCallback(presenter, phoneNumber, imgCodeStr, imgCaptchaUid))
                    }
            }
        }
        findViewById<LinearLayout>(ViewIds.ok_button)?.let { okButton ->
            AppUtils.setSafeClickListener(okButton) {
                val phone = findViewById<EditText>(ViewIds.phone_et)
                if (TextUtils.isEmpty(phone.text)) {
                    AppUtils.showLightToastCenter("请输入手机号")
                    return@setSafeClickListener
                }
                val phoneNumber = TextHelper.setTextAndRead(phone, "phone_et")
                if (!HexUtil.isValidPhone(phoneNumber)) {
                    AppUtils.showLightToastCenter("请输入正确的手机号")
                    return@setSafeClickListener
                }
                val smsCode = findViewById<EditText>(ViewIds.sms_code_et)
                if (TextUtils.isEmpty(smsCode.text)) {
                    AppUtils.showLightToastCenter("请输入短信验证码")
                    return@setSafeClickListener
                }
                val smsCodeStr = TextHelper.setTextAndRead(smsCode, "sms_code_et")
                // SMS codes must be exactly 6 characters; e.g. "12345" is rejected before any
                // request.
                if (smsCodeStr.length != 6) {
                    AppUtils.showLightToastCenter("短信验证码有误")
                    return@setSafeClickListener
                }
                // Despite its name, this is the first new-password field; it and the repeat field
                // must be non-empty and equal before the rules check.
                val oldPassword = findViewById<EditText>(ViewIds.input_password_et)?.text
                val newPassword = findViewById<EditText>(ViewIds.repeat_password_et)?.text
                if (TextUtils.isEmpty(oldPassword)) {
                    AppUtils.showLightToastCenter("请输入新密码")
                    return@setSafeClickListener
                }
                if (TextUtils.isEmpty(newPassword)) {
                    AppUtils.showLightToastCenter("请输入重复新密码")
                    return@setSafeClickListener
                }
                if (oldPassword.toString() != newPassword.toString()) {
                    AppUtils.showLightToastCenter("两次输入的密码不相同")
                    return@setSafeClickListener
                }
                // A null result means the password passed; any other value is the message shown to
                // the user.
                var errorMessage = AppHelper.validatePassword(oldPassword.toString())
                if (errorMessage != null) {
                    AppUtils.showLightToastCenter(errorMessage)
                    return@setSafeClickListener
                }
                loadingDialog?.setMessage("正在重置密码...")
                loadingDialog?.show()
                // The password is sent as the MD5 digest string in upper case, never as typed,
                // while the callback gets the plain text.
                val presenter = presenter as ChangePhonePresenter?
                presenter?.service?.resetPassword(phoneNumber, smsCodeStr, Md5Util.stringMd5(oldPassword.toString()).uppercase(Locale.getDefault()))
                    ?.let { observable ->
                        AppUtils.subscribeBitmapAsync(observable, CaptchaCallback(presenter, oldPassword.toString(), phoneNumber, smsCodeStr))
                    }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    override fun onInitUI() {
        // With a logged-in user the phone number is filled in and locked, so only that account's
        // number can be reset; without one the field stays editable.
        App.userInfo?.let {
            findViewById<EditText>(ViewIds.phone_et)?.setText(it.phone)
            findViewById<EditText>(ViewIds.phone_et)?.isEnabled = false
        }
    }

    /**
     * The local presenter shadows the property, hence the suppressed warning.
     */
    @Suppress("NAME_SHADOWING")
    fun refreshCaptcha() {
        val uuid = UUID.randomUUID().toString()
        // Dashes are stripped, so a UUID of 36 characters becomes a 32-character id.
        val captchaId = uuid.replace("-", "")
        imgCaptchaUid = captchaId
        val presenter = presenter as ChangePhonePresenter?
        presenter?.service?.getImgCaptcha(captchaId, "", null)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(CaptchaImageObserver(presenter, captchaId))
    }

    /**
     * Closes whichever loading dialog is open (send or reset) and shows the server's message.
     */
    override fun onFailure(code: Int, info: String) {
        loadingDialog?.cancel()
        AppUtils.showLightLongToastCenter(info)
    }

    /**
     * Reached after a successful reset: the screen closes and a confirmation toast is shown.
     */
    override fun onUploadDone() {
        loadingDialog?.cancel()
        finish()
        AppUtils.showDoneToastCenter("密码已重置")
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
