/*
 * An edit text that swallows cut, copy, paste and paste-as-plain-text menu actions and sends long
 * clicks to ConsumeLongClickListener. Other menu items get the default handling.
 */
package com.zx.core.code.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.preview.ConsumeLongClickListener
import com.king.zxing.R

class NoCopyPasteAppCompatEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs, R.attr.editTextStyle) {
    init {
        setOnLongClickListener(ConsumeLongClickListener)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        //去除剪切、复制、粘贴功能
        when (id) {
            // Returning true reports the action as handled, so the framework never performs it.
            android.R.id.cut -> return true
            android.R.id.copy -> return true
            android.R.id.paste -> return true
            android.R.id.pasteAsPlainText -> return true
            else -> {
            }
        }
        return super.onTextContextMenuItem(id)
    }
}
