/*
 * On any text click, makes the given TextView visible and ignores both the clicked text and its
 * position.
 */
package app.preview

import android.view.View
import android.widget.TextView
import app.net.core.OnTextClickListener

/**
 * 文本显示点击监听器
 * 点击后显示指定的文字控件
 */
class TextShowListener(private val textView: TextView) : OnTextClickListener {
    override fun onTextClick(text: String?, position: Int) {
        // 显示文字控件
        textView.visibility = View.VISIBLE
    }
}
