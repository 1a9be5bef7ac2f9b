/*
 * Lists the tasks whose sign-up was cancelled, as MyTask rows in a TaskAdapter. It implements
 * MyTaskView to receive result lists. loadData asks the ServiceHolderPresenter's service for the
 * order list, filtered by TaskStatus.TASK_STATUS_CANCEL.status, page and type. It pairs that
 * request with a ListCallback. Results come back through showFirstPage, which appends, and
 * showNextPage, which clears and replaces.
 */
package app.game.ui2

import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.TaskAdapter
import app.feedback.presenter.ListCallback
import app.feedback.presenter.ServiceHolderPresenter
import app.main.view.MyTaskView
import app.net.core.AppUtils
import app.task.model.TaskStatus
import com.zx.core.code.entity.MyTask
import com.zx.core.code.fragment.BaseListFragment

/**
 * 取消报名记录
 */
class CancelRecordFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, MyTask>() , MyTaskView {
    override fun createAdapter(): BaseRecyclerAdapter<*, *> {
        return TaskAdapter( context)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showFirstPage(list: List<MyTask>) {
        // Stops the tips dialog and both indicators before the list changes, so they end even when
        // the list is empty.
        tipsDialog?.cancel()
        smartRefreshLayout?.finishLoadMore()
        smartRefreshLayout?.finishRefresh()
        list?.let {
            // Appends to dataList without clearing it first, and notifies the adapter inside the
            // let block.
            dataList.addAll(it)
            (adapter as TaskAdapter?)?.notifyDataSetChanged()
        }
    }

    override fun showNextPage(list: List<MyTask>) {
        tipsDialog?.cancel()
        smartRefreshLayout?.finishLoadMore()
        smartRefreshLayout?.finishRefresh()
        // Clears dataList before adding the new page, so the list shows only this result, and
        // notifies the adapter outside the let block.
        dataList?.clear()
        list?.let {
            dataList.addAll(it)
        }
        (adapter as TaskAdapter?)?.notifyDataSetChanged()
    }

    override fun loadData(page: Int, type: Int) {
        (presenter as ServiceHolderPresenter?)?.let { holderPresenter ->
            holderPresenter.service?.let {
                // Here page comes before type, both in getOrderList and in ListCallback. If the
                // presenter or service is null, no request is made.
                AppUtils.subscribeBitmapAsync(it.getOrderList(TaskStatus.TASK_STATUS_CANCEL.status,page, type),
                    ListCallback(holderPresenter,page, type)
                )
            }
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return ServiceHolderPresenter(this)
    }
    override fun onItemClick(position: Int, item: Any?) {
    }

    override fun onItemAction(view: View?, action: String? ,position: Int,item: Any?) {
    }
    override fun getTitle(): CharSequence {
        return "取消报名记录"
    }
    override fun getTipsText(): CharSequence {
        // The tips text says that only the last 7 days or the latest 100 cancelled sign-ups are
        // kept.
        return "提示：仅保留最近7天或最近100条取消报名记录。"
    }
}
