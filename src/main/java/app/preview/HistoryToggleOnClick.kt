/*
 * A click handler that puts the given SearchHistoryView into delete mode by passing true to the
 * class-level setDeleteMode.
 */
package app.preview

import android.view.View
import com.zx.core.code.view.SearchHistoryView

/**
 * 历史记录切换为编辑模式点击监听器
 */
class HistoryToggleOnClick(private val searchHistoryView: SearchHistoryView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 切换为编辑模式
        SearchHistoryView.setDeleteMode(searchHistoryView, true)
    }
}
