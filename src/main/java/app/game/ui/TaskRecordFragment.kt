/*
 * Lists quality tasks in pages, filtered by a money range set through minMoney and maxMoney, and
 * opens a task's details when its item is clicked. loadData passes the range and the saved hall
 * device type to a QualityTaskPresenter, and showTasks puts the results into the list.
 */
package app.game.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feedback.presenter.QualityTaskPresenter
import app.helper.AppHelper
import app.helper.PrefUtils
import app.list.TaskInfoAdapter
import app.main.view.TaskInfoListView
import app.net.core.AppUtils
import com.zx.core.code.entity.TaskInfo
import com.zx.core.code.fragment.BaseListFragment

class TaskRecordFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, TaskInfo>(), TaskInfoListView {
    /**
     * Both bounds are read on every loadData, so a new range applies from the next load. A null
     * bound is sent as an empty string.
     */
    var minMoney: String? = null
    var maxMoney: String? = null
    override fun onItemClick(position: Int, item: Any?) {
        if (((item != null) && (item is TaskInfo))) {
            AppHelper.openTaskDetails(activity, item.id, null)
        }
    }

    override fun initViews() {
        super.initViews()
        // Gives the list a white background and 8 dp of padding on the left and right.
        recyclerView.setBackground(ColorDrawable(Color.WHITE))
        content_layout.setPadding(8 * AppUtils.getDp1Px(), 0, 8 * AppUtils.getDp1Px(), 0)
    }

    override fun createAdapter(): BaseRecyclerAdapter<*, *>? {
        return TaskInfoAdapter(activity)
    }

    override fun loadData(pageSize: Int, pageNum: Int) {
        // The third argument is passed as null, and paging goes as pageNum then pageSize.
        val presenter = presenter as QualityTaskPresenter?
        presenter?.loadQualityTasks(
            minMoney.orEmpty(),
            maxMoney.orEmpty(),
            null,
            PrefUtils.getHallDeviceType(),
            pageNum,
            pageSize
        )
    }

    override fun showTasks(
        list: List<TaskInfo>?,
        isFirstPage: Boolean
    ) {
        // Both indicators are finished. A first page clears the list, a null list adds nothing,
        // and the adapter is redrawn either way.
        tipsDialog.cancel()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        if (isFirstPage) {
            dataList.clear()
        }
        if (list != null) {
            dataList.addAll(list)
        }
        (adapter as TaskInfoAdapter).notifyDataSetChanged()
    }

    override fun getTipsText(): CharSequence {
        return ""
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return QualityTaskPresenter(this)
    }

    override fun onItemAction(
        view: View?,
        action: String?,
        position: Int,
        item: Any?
    ) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
