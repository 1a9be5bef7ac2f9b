/*
 * Builds a full-width question-and-answer dialog in which submit and cancel report BTN_OK and
 * BTN_CANCEL to the inherited onClickListener, while the close icon dismisses without telling the
 * listener. Each text field has a watcher that rewrites its own counter label with the current
 * length against a fixed figure.
 */
package app.dialog

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialog
import app.widget.dialog.LoadingDialog
import app.net.core.setDebouncedClickListener
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import com.yjhb.android.feibang.R

class QuestionDialog(context: Activity) : BaseDialog(context) {
    /**
     * Codes passed to onClickListener so the caller can tell which button was pressed.
     */
    companion object {
        const val BTN_OK = 2
        const val BTN_CANCEL = 1
    }

    override fun getContentLayoutId(): Int = R.layout.dialog_question

    init {
        LoadingDialog(context)
        val windowInstance = window
        if (windowInstance != null) {
            val attributes = windowInstance.attributes
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        
        findViewById<TextView>(ViewIds.submit_tv)?.let {
            it.setDebouncedClickListener {
                onClickListener?.onClick(this, BTN_OK)
            }
        }

        findViewById<TextView>(ViewIds.cancel_tv)?.let {
            it.setDebouncedClickListener {
                onClickListener?.onClick(this, BTN_CANCEL)
            }
        }

        // Closing here skips onClickListener entirely, unlike the two buttons above.
        findViewById<ImageView>(ViewIds.close_iv)?.let {
            it.setDebouncedClickListener {
                dismiss()
            }
        }

        findViewById<EditText>(ViewIds.question_et)?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                // onTextChanged receives the whole current text, so its length is the full count;
                // typing "hello" into the question field shows "5/20".
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                    findViewById<TextView>(ViewIds.question_num_tv)?.let {
                        // A null sequence counts as 0, giving "0/20".
                        val length = charSequence?.length ?: 0
                        val text = "${length}/20"
                        it.text = text
                    }
                }
            })
        }

        findViewById<EditText>(ViewIds.answer_et)?.let {
            it.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                    findViewById<TextView>(ViewIds.answer_num_tv)?.let {
                        val length = charSequence?.length ?: 0
                        // Same scheme against 100: a 37-character answer shows "37/100".
                        val text = "${length}/100"
                        it.text = text
                    }
                }
            })
        }
    }

    override fun init() {
    }
}
