/*
 * Account-ban appeal dialog that counts typed characters, checks the appeal text and phone number,
 * then sends an Appeal through a ServicePresenter and reports the result through a ResultCallback.
 * The callback shows a loading dialog, and hides it on either result. On failure it shows the
 * server message; on success it closes this dialog and opens an InfoDialog notice. All wiring
 * happens in the init block, and the init() override stays empty.
 */
package app.dialog2

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.base.net.ResultCallback
import app.helper.AppHelper
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import app.text.SimpleTextWatcher
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.entity.Appeal

/**
 * 申述封号
 */
class AppealDialog2(private val hostActivity: Activity) : BaseDialog(hostActivity) {

    private var loadingDialog: LoadingDialog2? = LoadingDialog(hostActivity)

    init {
        // Only the asterisk in the label is colored #FF4040.
        findViewById<TextView>(ViewIds.account_tv)?.text = AppUtils.applyForegroundColorToKeywords("申述账号*:", Color.parseColor("#FF4040"), "*")
        findViewById<LinearLayout>(ViewIds.cancel)?.let { layout ->
            AppUtils.setThrottledClick(layout) {
                dismiss()
            }
        }
        findViewById<EditText>(ViewIds.text_et)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val editText = findViewById<EditText>(ViewIds.text_et)
                editText?.run {
                    val textEx = this@AppealDialog2.findViewById<TextView>(ViewIds.font_num_tv)
                    // The counter shows the current length over 200, for example "37/200" after 37
                    // characters.
                    textEx?.text = String.format("%d/200", editText.length())
                }
            }
        })
        findViewById<LinearLayout>(ViewIds.submit)?.let { layout ->
            AppUtils.setThrottledClick(layout) {
                val content = AppHelper.getEditTextValue(findViewById(ViewIds.text_et))
                val phone = AppHelper.getEditTextValue(findViewById(ViewIds.phone_et))
                // Checks run in a fixed order: content empty, then phone empty, then phone format.
                // The first failing check shows its toast and returns, so nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showLightLongToastBottom("请填写申述材料")
                    return@setThrottledClick
                }
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showLightLongToastBottom("请填写申述账号（手机号）")
                    return@setThrottledClick
                }
                if (!HexUtil.isValidPhone(phone)) {
                    AppUtils.showLightLongToastBottom("请输入正确的手机号")
                    return@setThrottledClick
                }
                val holder = AppealHolder(object : ResultCallback<Any> {
                    // Shows the loading dialog; both onFailure and onSuccess cancel it.
                    override fun release() {
                        loadingDialog?.show()
                    }

                    // The appeal dialog stays open after a failure, so the user can edit the
                    // fields and submit again.
                    override fun onFailure(code: Int, msg: String) {
                        loadingDialog?.cancel()
                        AppUtils.showLightLongToastBottom(msg)
                    }

                    override fun onSuccess(body: Any) {
                        loadingDialog?.cancel()
                        dismiss()
                        // 申述弹窗
                        InfoDialog(hostActivity).run {
                            title_tv?.text = "提示"
                            content_tv?.text = "账号已提交申诉，若提交材料后超过72小时未解封，说明您违规行为确凿，需继续执行封禁处罚，不予解封！"
                            this.show()
                        }
                    }
                })
                // When the presenter has no service, the whole block is skipped: no loading dialog
                // is shown and no request is sent.
                holder.service?.apply {
                    holder.view?.release()
                    val appeal = Appeal(content, phone)
                    // AppealCallback2 receives the holder plus the entered content and phone; how
                    // it routes the response to the callback is decided in that class.
                    AppUtils.subscribeBitmapAsync(userAccountAppeal(appeal), AppealCallback2(holder, content, phone))
                }
            }
        }
    }

    override fun init() {
    }

    /**
     * Adds nothing to ServicePresenter; it only fixes the view type to ResultCallback<Any>.
     */
    class AppealHolder(callback: ResultCallback<Any>) : ServicePresenter<ResultCallback<Any>>(callback)

    override fun getContentLayoutId(): Int {
        return R.layout.layout_appeal_dialog2
    }
}
