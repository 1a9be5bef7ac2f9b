/*
 * Lets the user type an appeal reason and submit it as a request. The cancel row dismisses the
 * dialog, and a text watcher keeps a character counter up to date. The submit row reads the text
 * and rejects an empty value with a toast. Otherwise it builds an AppealRequest whose callback
 * drives a loading dialog, sends the reason as JSON through the request's service, and hands the
 * result to AppealCallback. On success the dialog closes and a notice dialog appears. On failure
 * the error message is shown as a toast.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.base.net.ResultCallback
import app.helper.AppHelper
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import app.text.SimpleTextWatcher
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog

/**
 * 申述弹窗
 */
class AppealDialog(val parentActivity: Activity) : BaseDialog(parentActivity) {

    /**
     * Shared by all three callback methods: release() shows it before the call, and onFailure and
     * onSuccess both cancel it.
     */
    var loadingDialog: LoadingDialog2? = LoadingDialog(parentActivity)

    override fun getContentLayoutId() = R.layout.dialog_appeal_0105

    init {
        findViewById<LinearLayout>(ViewIds.cancel)?.let {
            AppUtils.setThrottledClick(it) {
                dismiss()
            }
        }
        findViewById<EditText>(ViewIds.text_et)?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shows the current length against 200, so 15 typed characters display
                    // "15/200"; the limit is only displayed here, not enforced.
                    findViewById<EditText>(ViewIds.text_et)?.let { et ->
                        findViewById<TextView>(ViewIds.font_num_tv)?.text = String.format("%d/200", et.length())
                    }
                }
            })
        }
        findViewById<LinearLayout>(ViewIds.submit)?.let {
            AppUtils.setThrottledClick(it) {
                val reason = AppHelper.getEditTextValue(findViewById<EditText>(ViewIds.text_et))
                // A null or empty reason stops here with a toast, and no request or loading dialog
                // is started.
                if (TextUtils.isEmpty(reason)) {
                    AppUtils.showLightLongToastBottom("请填写申述材料")
                    return@setThrottledClick
                }

                val request = AppealRequest(object : ResultCallback<Any> {

                    // Called by hand just before the request is sent, so the loading dialog is
                    // already visible while the call is in flight.
                    override fun release() {
                        loadingDialog?.show()
                    }

                    override fun onFailure(code: Int, message: String?) {
                        loadingDialog?.cancel()
                        AppUtils.showLightLongToastBottom(message)
                    }

                    override fun onSuccess(data: Any?) {
                        loadingDialog?.cancel()
                        // This dialog is dismissed before the notice dialog is shown, so the two
                        // never appear together.
                        dismiss()
                        InfoDialog(parentActivity).apply {
                            title_tv?.text = "提示"
                            content_tv?.text = "账号已提交申诉，官方将在48个小时内处理，请耐心等待。"
                        }.show()
                    }

                })
                // If the request has no service, nothing happens: no loading dialog, no call and
                // no message.
                request.service?.let { service ->
                    request.callback?.release()
                    val data = JSONObject().apply {
                        put("reason", reason)
                    }
                    val body = service.chatAppeal(data)
                    // Both the request and the reason go to AppealCallback, which gives it access
                    // to the callback above.
                    AppUtils.res(body, AppealCallback(request, reason))
                }
            }
        }
        // 横向占满屏幕
        window.attributes = window.attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
    }

    /**
     * Left empty because all setup runs in the Kotlin init block.
     */
    override fun init() {

    }

    /**
     * Keeps the callback as a public property so the submit handler can reach release() through
     * the request.
     */
    class AppealRequest(val callback: ResultCallback<Any>) :
        ServicePresenter<ResultCallback<Any>>(callback)
}
