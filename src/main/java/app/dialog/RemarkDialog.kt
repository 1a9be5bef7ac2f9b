/*
 * Shows a full-width dialog that edits a remark. The field starts with the given remark, and
 * submit passes the field's current value to onOk and then dismisses. Cancel and close only
 * dismiss, without calling onOk.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseDialog
import app.helper.AppHelper
import app.net.core.AppUtils
import app.resource.ids.ViewIds

/**
 * 备注框
 */
@SuppressLint("SetTextI18n")
class RemarkDialog(fragment: Fragment, remark: String?, onOk: (content: String) -> Unit) :
    BaseDialog(fragment) {
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_remark
    }

    init {
        window!!.attributes.width = -1

        // A null remark leaves the field empty.
        findViewById<EditText>(ViewIds.remark_et).setText(remark)

        //确认提交
        findViewById<TextView>(ViewIds.submit_tv)?.let {
            AppUtils.setThrottledClick(it) {
                // The field is read again at click time, so the value passed on includes every
                // edit made since the dialog opened.
                val content: EditText? = findViewById(ViewIds.remark_et)
                val value = AppHelper.getEditTextValue(content)

                // onOk runs before dismiss, so the caller gets the value while the dialog is still
                // showing.
                onOk.invoke(value)
                dismiss()
            }
        }
        //取消
        findViewById<TextView>(ViewIds.cancel_tv)?.let {
            AppUtils.setThrottledClick(it) {
                dismiss()
            }
        }
        findViewById<ImageView>(ViewIds.close_iv)?.let {
            AppUtils.setThrottledClick(it) {
                dismiss()
            }
        }
    }

    override fun init() {

    }
}
