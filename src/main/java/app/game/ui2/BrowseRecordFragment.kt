/*
 * Lists the user's task browse records as JSONObject rows in an ArticleAdapter. It also implements
 * TaskPairView to receive result lists. loadData asks the SimplePresenter's service for
 * browseRecords with the given type and page. A TaskListCallback built from the presenter, type
 * and page is attached to that request. Results reach the list through showFirstPage and
 * showNextPage, which both stop the tips dialog and the refresh and load-more indicators.
 */
package app.game.ui2

import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.ArticleAdapter
import app.feedback.presenter.SimplePresenter
import app.feedback.presenter.TaskListCallback
import app.main.view.TaskPairView
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.fragment.BaseListFragment

class BrowseRecordFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, JSONObject>() , TaskPairView {
    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        return ArticleAdapter(context)
    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun showFirstPage(list: List<JSONObject>?) {
        // Both the load-more and refresh indicators are finished, so whichever one started the
        // request stops.
        tipsDialog?.cancel()
        smartRefreshLayout?.finishLoadMore()
        smartRefreshLayout?.finishRefresh()
        list?.let {
            // Here the records are appended to dataList without clearing it first, and the adapter
            // is only notified when list is non-null.
            dataList.addAll(it)
            (adapter as ArticleAdapter?)?.notifyDataSetChanged()
        }
    }

    override fun showNextPage(list: List<JSONObject>?) {
        tipsDialog?.cancel()
        smartRefreshLayout?.finishLoadMore()
        smartRefreshLayout?.finishRefresh()
        // Here dataList is cleared and replaced, and the adapter is notified even when list is
        // null, which leaves the list empty.
        dataList?.clear()
        list?.let {
            dataList.addAll(it)
        }
        (adapter as ArticleAdapter?)?.notifyDataSetChanged()
    }

    override fun loadData(page: Int, type: Int) {
        (presenter as SimplePresenter?)?.let { simplePresenter ->
            simplePresenter.service?.let {
                // Note the argument order: browseRecords takes type before page, and so does
                // TaskListCallback. If the presenter or its service is null, nothing is requested
                // and the refresh indicators are left running.
                AppUtils.subscribeBitmapAsync(
                    it.browseRecords(type, page), TaskListCallback(
                        simplePresenter, type, page
                    )
                )
            }
        }
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return SimplePresenter(this)
    }

    override fun onItemClick(position: Int, item: Any?) {
    }

    override fun onItemAction(view: View?, action: String?, position: Int, item: Any?) {
    }

    override fun getTitle(): CharSequence {
        // The tips text says that only the latest 100 records or the last 7 days of browse history
        // are kept.
        return "浏览任务记录"
    }

    override fun getTipsText(): CharSequence {
        return "提示：仅保留最近100条或最近7天浏览记录"
    }


}
