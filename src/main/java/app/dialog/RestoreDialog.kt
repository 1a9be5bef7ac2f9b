/*
 * Account appeal dialog: the user writes appeal text, and submit creates a RestoreTask that posts
 * the phone and the text through the service. Results come back through RestoreCallback into
 * restoreCallback. That callback toggles the loading dialog and then either replaces this dialog
 * with an info notice or shows the error as a toast.
 */
package app.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.base.net.ResultCallback
import app.net.core.cancel
import app.net.core.showLightLongToastBottom
import app.net.core.subscribeBitmapAsync
import app.mvp.presenter.ServicePresenter
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import app.text.SimpleTextWatcher
import app.helper.AppHelper.getEditTextValue
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog
import kotlinx.android.synthetic.main.dialog_restore.*

class RestoreDialog(val phone: String, val dialogActivity: Activity?) : BaseDialog(dialogActivity) {

    var loadingDialog: LoadingDialog2? = LoadingDialog(dialogActivity)

    init {
        cancel?.cancel { dismiss() }
        text_et?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                text_et?.let {
                    // Shows the current length against a 200-character display; for example, 15
                    // characters gives "15/200".
                    font_num_tv?.text = String.format("%d/200", it.length())
                }
            }
        })
        submit?.cancel {
            val sequence = getEditTextValue(text_et)
            if (TextUtils.isEmpty(sequence)) {
                showLightLongToastBottom("请填写申述材料")
            } else {
                // restoreCallback is declared after this init block, but it is only read when
                // submit is clicked, by which time construction has initialized it.
                RestoreTask(restoreCallback).restore(phone, sequence)
            }
        }
        window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the attributes makes the window apply the new full width.
            window.attributes = this
        }
    }

    override fun init() {}

    private val restoreCallback = object : ResultCallback<Any> {

        // RestoreTask calls this just before the request is sent, so it shows the loading dialog.
        override fun release() { loadingDialog?.show() }

        override fun onSuccess(result: Any?) {
            loadingDialog?.cancel()
            dismiss()
            val dialog = InfoDialog(dialogActivity)
            dialog.title_tv?.text = "提示"
            dialog.content_tv?.text = "账号已提交申诉，官方将在72个小时内处理，请耐心等待。"
            dialog.show()
        }

        override fun onFailure(code: Int, message: String?) {
            loadingDialog?.cancel()
            showLightLongToastBottom(message)
        }

    }

    override fun getContentLayoutId() = R.layout.dialog_restore

    class RestoreTask(view: ResultCallback<Any>) : ServicePresenter<ResultCallback<Any>>(view) {

        fun restore(phone: String, content: String) {
            // If service is null, nothing is sent and the loading dialog is never shown.
            service?.let {
                view?.release()
                val params = JSONObject()
                params["phone"] = phone
                params["reason"] = content
                it.applyRestore(params).subscribeBitmapAsync(RestoreCallback(this, phone, content))
            }
        }
    }
}
