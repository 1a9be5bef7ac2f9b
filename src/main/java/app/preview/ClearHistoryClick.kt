/*
 * Clears the search history shared through SearchHistoryView.TagHistory, saves it and redraws the
 * view's tags. If the view has a popup, the popup is set up as a confirm dialog and the clearing
 * happens in its click callback. With no popup, the history is cleared at once.
 */
package app.preview

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.base.BaseDialog
import app.resource.ids.ViewIds
import com.zx.core.code.view.SearchHistoryView

/**
 * 清空历史记录点击监听器
 */
class ClearHistoryClick(private val searchHistoryView: SearchHistoryView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 显示确认对话框
        val popup = searchHistoryView.popup
        if (popup != null) {
            popup.setSubmitText("确认")
            popup.setCancelText("取消")
            popup.message = "是否删除全部记录？"
            popup.buildMessageView()
            popup.findViewById<TextView>(ViewIds.title_tv)?.text = "提示"
            
            popup.setOnClickListener(object : BaseDialog.DialogClickListener {
                override fun onClick(dialog: Dialog, which: Int) {
                    // Only a callback value of 2 clears the history; any other value just
                    // dismisses the dialog.
                    if (which == 2) {
                        // 确认删除全部
                        SearchHistoryView.TagHistory.history.clear()
                        // Saving after clearing stores the now empty list before the tags are
                        // redrawn from it.
                        SearchHistoryView.TagHistory.saveHistory()
                        // 重新渲染
                        searchHistoryView.refreshTags(false)
                    }
                    dialog.dismiss()
                }
            })
            searchHistoryView.popup?.show()
        } else {
            // 没有弹窗，直接清空
            SearchHistoryView.TagHistory.history.clear()
            SearchHistoryView.TagHistory.saveHistory()
            searchHistoryView.refreshTags(false)
        }
    }
}
