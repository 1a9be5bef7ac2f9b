/*
 * Shows a real-name verification prompt with highlighted keywords. It reports the user's choice
 * through the inherited onClickListener, code 2 for verify and 1 for abandon, and leaves both
 * outcomes to the caller. Cancelability is tracked locally, so setCancelable also hides the close
 * icon. A back press on a non-cancelable dialog goes to the host activity instead of closing the
 * dialog.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.AppUtils
import app.resource.ids.ViewIds

/**
 * 悬赏主实名认证提示弹窗
 */
class TipRealNameDialog(activity: Activity) : BaseDialog(activity) {
    companion object {
        //默认
        const val DEFAULT_TYPE = 0
    }
    override fun getContentLayoutId(): Int {
        return R.layout.dialog_tip_real_name
    }

    override fun init() {
        findViewById<ImageView>(ViewIds.close_iv)?.setOnClickListener { dismiss() }
        val content = "亲，您还没有完成悬赏主实名。\n" +
                "完成悬赏主实名能获得什么？\n" +
                "1、增加店铺发布任务的权重值，获得更高的曝光度\n" +
                "2、增加店铺信誉度，获得店铺悬赏主实名标识\n" +
                "3、必须完成悬赏主实名认证，才能发布悬赏任务"
        // These phrases get the accent color; the first is also scaled to 1.1 times in the next
        // step.
        val keywords = arrayOf("悬赏主实名", "更高的曝光度", "悬赏主实名标识")
        val text = AppUtils.applyForegroundColorToKeywords(
            content, Color.parseColor("#F44956"), *keywords
        )
        val text2 = AppUtils.applyRelativeSizeSpans(text, 1.1f, "悬赏主实名")
        findViewById<TextView>(ViewIds.content_tv)?.text = text2
        // Neither this button nor the abandon layout dismisses the dialog; whatever happens next
        // is up to the listener.
        findViewById<TextView>(ViewIds.real_tv)?.let { view ->
            AppUtils.setSafeClickListener(view) {
                //认证
                onClickListener?.onClick(this, 2)
            }
        }
        findViewById<LinearLayout>(ViewIds.abandon_layout)?.let { view ->
            AppUtils.setSafeClickListener(view) {
                //放弃
                onClickListener?.onClick(this, 1)
            }
        }
    }

    /**
     * Mirrors the value last passed to setCancelable, starting as true, because onBackPressed
     * consults it.
     */
    private var cancelable = true

    override fun onBackPressed() {
        if (cancelable) {
            super.onBackPressed()
        } else {
            // The dialog stays open while the activity handles the back press itself.
            activity?.onBackPressed()
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        // The close icon is hidden when the dialog is not cancelable, because its click listener
        // dismisses unconditionally.
        if (cancelable) {
            findViewById<ImageView>(ViewIds.close_iv)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(ViewIds.close_iv)?.visibility = View.GONE
        }
        super.setCancelable(cancelable)
    }

}
