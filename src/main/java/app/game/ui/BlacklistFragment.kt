/*
 * Shows a paged list of blacklist records held as JSON objects and lets the user remove entries
 * from it. Loading goes through the BindPresenter made in createPresenter, and pages come back in
 * showPage. A "remove" action shows the progress dialog and asks the presenter to remove the
 * record by its "id". showError(recordId) cancels that dialog and drops the matching record from
 * the local list.
 */
package app.game.ui

import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.UserRecordAdapter
import app.feedback.presenter.BindPresenter
import app.helper.AppHelper
import app.main.view.ListDetailView
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.TaskInfo
import com.zx.core.code.fragment.BaseListFragment
import java.util.function.Predicate

class BlacklistFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, JSONObject>(), ListDetailView {
    override fun onItemClick(position: Int, item: Any?) {
        if (item != null && (item is TaskInfo)) {
            AppHelper.openTaskDetails(activity, item.id, null)
        }
    }

    override fun initViews() {
        super.initViews()
        // This runs after super.initViews() and restyles the base class's tips text to be smaller,
        // left-aligned and grey.
        tips_tv.setTextSize(13.3f)
        tips_tv.setGravity(Gravity.LEFT)
        tips_tv.setTextColor(Color.parseColor("#9FA0A0"))
    }

    override fun createAdapter(): BaseRecyclerAdapter<*, *>? {
        return UserRecordAdapter(activity!!)
    }

    /**
     * The parameters arrive as (pageSize, pageNum), but the presenter takes pageNum first. The
     * cast throws if the presenter is another type, and the assertion throws if it is null.
     */
    override fun loadData(pageSize: Int, pageNum: Int) {
        val presenter = presenter as BindPresenter?
        presenter!!.loadBlacklist(pageNum, pageSize)
    }

    /**
     * Both indicators are finished, whichever one started the request. A first page replaces the
     * list and later pages append to it. A null list leaves the data unchanged, and the adapter is
     * redrawn either way.
     */
    override fun showPage(list: List<JSONObject>, isFirstPage: Boolean) {
        tipsDialog.cancel()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        if (isFirstPage) {
            dataList.clear()
        }
        if (list != null) {
            dataList.addAll(list)
        }
        (adapter as UserRecordAdapter).notifyDataSetChanged()
    }

    override fun getTipsText(): CharSequence {
        return "将帮忙者添加进此名单后，帮忙者将无法报名您的悬赏（后续回收类型除外）; \n加入黑名单生效30天，30天后自动移除黑名单。"
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return BindPresenter(this)
    }

    override fun onItemAction(
        view: View?,
        action: String?,
        position: Int,
        item: Any?
    ) {
        // Only the "remove" action on a JSON record does anything. The dialog shown here stays up
        // until showError cancels it.
        if (action == "remove" && item != null && (item is JSONObject)) {
            tipsDialog.show()
            val presenter = presenter as BindPresenter?
            val id = item.getString("id")
            presenter!!.removeFromBlacklist(id)
        }
    }

    override fun showError(recordId: String) {
        tipsDialog.cancel()
        // With an empty list nothing is removed and the adapter is not notified.
        if (dataList.size > 0) {
            // removeIf needs API level N, so older devices search for the index by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataList.removeIf(IdPredicate(recordId))
            } else {
                // The loop counts the entries before the first one whose "id" equals recordId. For
                // ids a, b, c and recordId b, it stops at i = 1 and removes index 1. With no
                // match, i ends at the list size and nothing is removed.
                var i = 0
                val iterator: Iterator<JSONObject> = dataList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().getString("id") == recordId) {
                        break
                    }
                    i++
                }
                if (i < dataList.size) {
                    dataList.removeAt(i)
                }
            }
            (adapter as UserRecordAdapter).notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Matches an entry whose "id" string equals the given id. The cast requires every tested
     * element to be a JSONObject.
     */
    private class IdPredicate<T>(private val id: String) : Predicate<T> {
        override fun test(t: T): Boolean {
            val jsonObject: JSONObject = t as JSONObject
            return id == jsonObject.getString("id")
        }
    }
}
