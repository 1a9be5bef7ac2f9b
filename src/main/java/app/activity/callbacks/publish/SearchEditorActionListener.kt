/*
 * Starts a search from the keyboard's search action: the search box text is read and handed to
 * RelationActivity.requestSearch.
 */
package app.activity.callbacks.publish

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.helper.AppHelper
import app.resource.ids.ViewIds
import com.zx.core.code.activity.publishtask.RelationActivity

/**
 * 输入框回车监听器。
 * 用户输入关键字后点击回车后，展示搜索结果。
 */
class SearchEditorActionListener(private val activity: RelationActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action id returns false, leaving the event to the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 获取输入框中的内容。
            val name = AppHelper.getEditTextValue(activity.getCachedView(ViewIds.search_et) as EditText)
            RelationActivity.requestSearch(activity, name)
            // 事件被消费时，需返回true。
            return true
        }
        return false
    }

}
