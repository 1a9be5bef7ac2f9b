package app.helper

import com.yjhb.android.feibang.R
import android.os.SystemClock
import android.view.View

/**
 * 全局防抖点击监听器
 * 使用 View 自身的 Tag 存储上次点击时间
 */
class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Uptime is monotonic, so wall-clock changes cannot block or release clicks.
        val now = SystemClock.uptimeMillis()
        // 从 View 的 Tag 获取上次点击时间（0表示未点击过）
        val lastTime = view.getTag(R.id.click_timestamp) as? Long ?: 0L
        
        // Strictly greater: with 500 ms, a click exactly 500 ms later is dropped; only accepted
        // clicks reset the timestamp.
        if (now - lastTime > intervalMillis) {
            view.setTag(R.id.click_timestamp, now) // 更新View内的时间戳
            listener(view) // 执行原始逻辑
        }
    }
}
