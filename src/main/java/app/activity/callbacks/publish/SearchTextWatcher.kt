/*
 * Keeps the clear icon and the activity's keyword in step with the search box. An empty box hides
 * the icon and clears keyword; any text shows the icon and stores the text.
 */
package app.activity.callbacks.publish

import android.view.View
import android.widget.ImageView
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import com.zx.core.code.activity.publishtask.RelationActivity

/**
 * 顶部搜索框文字内容监听器。
 * 此监听器会根据输入内容的长度展示或隐藏删除图标，并记录输入的关键字。
 */
class SearchTextWatcher(private val activity: RelationActivity) : SimpleTextWatcher() {

    public override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // 根据输入框中的内容长度，显示或隐藏删除图标。
        if (text == null || text.isEmpty()) {
            val cleanView = activity.getCachedView(ViewIds.clean_iv) as ImageView
            // INVISIBLE keeps the icon's space in the layout, so the field does not shift as the
            // icon comes and goes. keyword becomes null, not an empty string.
            cleanView.visibility = View.INVISIBLE
            activity.keyword = null
        } else {
            val cleanView = activity.getCachedView(ViewIds.clean_iv) as ImageView
            cleanView.visibility = View.VISIBLE
            // 获取当前输入框的值。
            activity.keyword = text.toString()
        }
    }

}
