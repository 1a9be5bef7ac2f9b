/*
 * Returning true tells Android the long press was handled, so no default long-press action
 * follows.
 */
package app.preview

import android.view.View

/**
 * 长按事件消费监听器
 * 用于消费长按事件但不做任何处理
 */
object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // 消费长按事件，但不做任何处理
        return true
    }
}
