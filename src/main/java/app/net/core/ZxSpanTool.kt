package app.net.core

import android.view.View

/** The span, toast and click helpers under the name some callers use; the same as [AppUtils]'s. */
object ZxSpanTool {
    @JvmStatic val primaryColor: Int get() = AppUtils.getPrimaryColor()

    @JvmStatic fun applyColorSpan(text: CharSequence?, start: Int, end: Int, color: Int) = AppUtils.applyColorSpan(text, start, end, color)

    @JvmStatic fun applyForegroundColorToKeywords(text: CharSequence?, color: Int, vararg keywords: String?) =
        AppUtils.applyForegroundColorToKeywords(text, color, *keywords)

    @JvmStatic fun getClickSpan(text: CharSequence?, listener: OnTextClickListener?, vararg keywords: String?) =
        AppUtils.applyClickableSpans(text, listener, *keywords)

    @JvmStatic fun onClickListener(view: View?, block: (View) -> Unit) = AppUtils.setThrottledClick(view, block)

    @JvmStatic fun showInfoToastBottom(msg: CharSequence?) = AppUtils.showInfoToastBottom(msg)
}
