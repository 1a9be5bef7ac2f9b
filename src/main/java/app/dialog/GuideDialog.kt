/*
 * Full-width guide dialog: its close icon dismisses it, and its two text links report back through
 * onClickListener. The register link is sent as the positive button and the explain link as the
 * negative button, so the caller decides what each one leads to.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.net.core.cancel
import kotlinx.android.synthetic.main.dialog_guide.*

class GuideDialog(activity: Activity?) : BaseDialog(activity) {
    init {
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        close_iv?.cancel { dismiss() }
        to_registered_tv?.cancel() {
            onClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
        }
        to_explain_tv?.cancel() {
            onClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
        }
    }

    override fun init() {}

    companion object {
        const val RESULT_DEFAULT = 0
    }

    override fun getContentLayoutId() = R.layout.dialog_guide
}
