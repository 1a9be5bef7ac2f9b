/*
 * Real-name registration dialog that collects a name and an ID card number and rewrites both
 * fields as the user types. On submit it validates them and sends them through UserInfoPresenter,
 * together with the phone, registerUid, device identifiers and install data. The presenter answers
 * through the UserInfoAuthView callbacks, which close the loading dialog and pass the outcome to
 * AppHelper.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.net.core.applyForegroundColorToKeywords
import app.net.core.cancel
import app.ext.isCard
import app.ext.isPop
import app.net.core.showDarkToastBottom
import app.feedback.presenter.UserInfoPresenter
import app.image.InstallRetriever
import app.image.NameFormatter
import app.main.view.UserInfoAuthView
import app.net.core.HexUtil
import app.oaid.DeviceIdHolder
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import app.text.SimpleTextWatcher
import app.helper.AppHelper.handleErrorCode
import app.helper.AppHelper.isEditTextEmpty
import app.helper.AppHelper.onLoginSuccess
import com.zx.core.code.entity.UserInfo
import kotlinx.android.synthetic.main.dialog_register.*

class RegisterDialog(val phone: String, val registerUid: String, val dialogActivity: Activity?) : BaseDialog(dialogActivity), UserInfoAuthView {

    val presenter = UserInfoPresenter(this)


    var loadingDialog: LoadingDialog2? = LoadingDialog(dialogActivity)

    init {
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        close_iv?.cancel { dismiss() }
        // Highlights the character 3 in red within the tip text.
        tips_tv?.text = applyForegroundColorToKeywords("请正确填写，最多3次机会", Color.RED, "3")
        et_name?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text for which isPop is false is replaced with the output of
                // NameFormatter.normalizeName.
                if(!s.toString().isPop()) {
                    val watcher = this
                    et_name?.apply {
                        // The watcher is detached around setText so that the rewrite does not fire
                        // onTextChanged again and loop, and the cursor is then put back at the
                        // end.
                        removeTextChangedListener(watcher)
                        setText(NameFormatter.normalizeName(s.toString()))
                        setSelection(text.length)
                        addTextChangedListener(watcher)
                    }
                }
            }
        })
        et_idCard?.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val watcher = this
                et_idCard?.apply {
                    removeTextChangedListener(watcher)
                    // This rewrite runs on every change, even when the regex removes nothing, and
                    // uses the same detach, rewrite, reattach steps as the name field.
                    setText(s.toString().replace(Regex("[^[0123456789xX*]]"), ""))
                    setSelection(text.length)
                    addTextChangedListener(watcher)
                }
            }
        })
        submit?.cancel {
            if (isEditTextEmpty(et_name)) {
                showDarkToastBottom("请输入真实姓名！")
            } else {
                val name = et_name.text?.toString()
                if (isEditTextEmpty(et_idCard)) {
                    showDarkToastBottom("请输入身份证号！")
                } else {

                    //验证身份证
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Below Android N the check uses isCard, and from N onward it uses
                        // HexUtil.isValidIdCard; a failure in either case stops the submit with
                        // the same toast.
                        if (!et_idCard?.text.toString().isCard()) {
                            showDarkToastBottom("身份证号有误，请查正后再输入！")
                            return@cancel
                        }
                    } else {
                        if (!HexUtil.isValidIdCard(et_idCard?.text.toString())) {
                            showDarkToastBottom("身份证号有误，请查正后再输入！")
                            return@cancel
                        }
                    }
                    val idCard = et_idCard?.text.toString()
                    loadingDialog?.show()
                    val info = DeviceIdHolder.deviceId
                    val inviteUserId = InstallRetriever.installData
                    // The device id and install data are read from their holders at click time and
                    // passed with the phone and registerUid to inactiveRegister.
                    presenter.inactiveRegister(phone, registerUid, idCard, name!!, info.deviceId, info.oaId, inviteUserId)
                }
            }
        }
        // These lookups start with empty callbacks, and submit reads DeviceIdHolder.deviceId and
        // InstallRetriever.installData directly instead of waiting on them.
        DeviceIdHolder.requestDeviceId(dialogActivity) {}
        InstallRetriever.getInstallData { _, _ -> }
    }


    override fun onCodeError(code: Int, message: String?, detail: String?) {
        // Closes the loading dialog before delegating to handleErrorCode with this dialog's
        // activity.
        loadingDialog?.cancel()
        handleErrorCode(activity, 5, code, message, detail)
    }

    override fun showUserInfo(data: UserInfo?) {
        // Closes the loading dialog and hands the returned user to onLoginSuccess.
        loadingDialog?.cancel()
        onLoginSuccess(activity, 5, data)
    }

    override fun init() {}

    override fun onFailure(code: Int, message: String?) {}

    override fun getContentLayoutId() = R.layout.dialog_register
}
