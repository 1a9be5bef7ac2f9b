/*
 * Shows a full-width dialog where the user types appeal text and submits it through a service
 * presenter. Typing updates a character counter, and cancel dismisses the dialog. Submit builds an
 * AppealRequest whose ResultCallback drives the UI: release shows the loading dialog before the
 * call, then AppealCallback relays the response to onSuccess, which toasts and closes, or to
 * onFailure, which shows an InfoDialog with the message. The loading dialog is the state shared
 * across these steps.
 */
package app.dialog2
import com.yjhb.android.feibang.R

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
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

//申诉
class AppealDialog(activity: Activity) : BaseDialog(activity) {

    val hostActivity: Activity = activity

    var loadingDialog: LoadingDialog2? = null

    /**
     * Stretches the dialog to the screen width by editing the window's layout attributes; nothing
     * changes if the window or its attributes are null.
     */
    init {
        val window = window
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        // Created once per dialog and reused by the request callbacks below, which show it on
        // release and cancel it on either outcome.
        loadingDialog = LoadingDialog(activity)
        val cancel_btn: LinearLayout? = findViewById(ViewIds.cancel)
        if (cancel_btn != null) {
            AppUtils.setThrottledClickListener(cancel_btn, object : Function1<View, Unit> {
                override fun invoke(p1: View): Unit {
                    dismiss()
                }
            })
        }
        val text_et = findViewById<EditText>(ViewIds.text_et)
        if (text_et != null) {
            text_et!!.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val text_et: EditText? = findViewById(ViewIds.text_et)
                    if (text_et != null) {
                        val font_num_tv: TextView? = findViewById(ViewIds.font_num_tv)
                        if (font_num_tv != null) {
                            // Looks up both views again on every change and writes the current
                            // length against 200, so 15 characters gives "15/200"; the counter
                            // only displays the length.
                            val sb = String.format("%d/200", text_et!!.getText().length)
                            font_num_tv.setText(sb)
                        }
                    }
                }
            })
        }
        val num_tips: TextView? = findViewById(ViewIds.num_tips)
        if (num_tips != null) {
            // Only the keyword "1" in the notice text is drawn in red.
            num_tips.setText(AppUtils.applyForegroundColorToKeywords("每人仅可申诉1次，请仔细填写。", Color.RED, "1"))
        }
        val submit = findViewById<LinearLayout>(ViewIds.submit)
        if (submit != null) {
            AppUtils.setThrottledClickListener(submit, object : Function1<View, Unit> {
                override fun invoke(p1: View): Unit {
                    val inputValue = AppHelper.getEditTextValue(findViewById(ViewIds.text_et))
                    // Empty input shows a toast and returns before any request is built or loading
                    // dialog shown.
                    if (TextUtils.isEmpty(inputValue)) {
                        AppUtils.showLightLongToastBottom("请填写申述材料")
                        return
                    }
                    // Release runs before sending, then exactly one of onSuccess or onFailure runs
                    // when AppealCallback receives the response.
                    val request = AppealRequest(object : ResultCallback<Any> {
                        override fun release() {
                            if (loadingDialog != null) {
                                loadingDialog!!.show()
                            }
                        }

                        override fun onSuccess(other: Any?) {
                            if (loadingDialog != null) {
                                loadingDialog!!.cancel()
                            }
                            AppUtils.showLightLongToastBottom("申请已提交。")
                            dismiss()
                        }

                        // A failure leaves the appeal dialog open with its text and shows msg in a
                        // separate InfoDialog with a fixed title.
                        override fun onFailure(err: Int, msg: String?) {
                            if (loadingDialog != null) {
                                loadingDialog!!.cancel()
                            }
                            val dialog = InfoDialog(activity)
                            if (dialog.title_tv != null) {
                                dialog.title_tv.setText("提示")
                            }
                            dialog.setContent(msg)
                            dialog.show()
                        }
                    })
                    val service = request.service
                    // With no service the click does nothing: no loading dialog and no request.
                    if (service != null) {
                        // Goes through request.view, the ResultCallback above, so the loading
                        // dialog is showing before the call starts.
                        request.view?.release()
                        val jObj = JSONObject()
                        jObj.put("reason", inputValue)
                        // Sends the text under the "reason" key, and AppealCallback routes the
                        // result back to request.view.
                        AppUtils.subscribeBitmapAsync(service!!.publishAppeal(jObj), AppealCallback(request, inputValue))
                    }
                }
            })
        }
    }

    /**
     * Only wraps the ResultCallback as its view, so the submit handler and AppealCallback reach
     * both service and view through one object.
     */
    class AppealRequest(view: ResultCallback<Any>) : ServicePresenter<ResultCallback<Any>>(view)

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_appeal
    }

    override fun init() {

    }
}
