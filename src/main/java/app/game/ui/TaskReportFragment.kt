package app.game.ui

import android.content.Intent
import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.ReportAdapter
import app.feedback.presenter.SimplePresenter
import app.feedback.presenter.TaskListCallback
import app.main.view.TaskPairView
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.fragment.BaseListFragment
import com.zx.core.code.v2.activity.ReportFeedbackDetailsActivity

/** The reports users made on my task ([taskId]), newest first; one opens ReportFeedbackDetailsActivity to handle and reply. */
class TaskReportFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, JSONObject>(), TaskPairView {
    var taskId: String? = null

    override fun createAdapter(): BaseRecyclerAdapter<*, *> = ReportAdapter(context!!)

    override fun createPresenter(): NetworkApi<*, *> = SimplePresenter(this)

    override fun getTipsText(): CharSequence = "帮忙者对该任务的举报反馈，请在24小时内处理回复"

    override fun loadData(pageSize: Int, page: Int) {
        val simplePresenter = presenter as SimplePresenter
        simplePresenter.service?.let {
            // TaskListCallback: mode 1 hands the first page to showNextPage, others to showFirstPage
            AppUtils.subscribeBitmapAsync(it.getTaskReportList(taskId, page, pageSize), TaskListCallback(simplePresenter, if (page == 1) 1 else 0, page))
        }
    }

    /** The first page: the list starts again. */
    override fun showNextPage(tasks: List<JSONObject>?) {
        dataList.clear()
        showFirstPage(tasks)
    }

    /** A further page: added at the end. */
    override fun showFirstPage(tasks: List<JSONObject>?) {
        tipsDialog.cancel()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        tasks?.let { dataList.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onItemClick(position: Int, item: Any?) {
        if (item is JSONObject) {
            startActivity(Intent(context, ReportFeedbackDetailsActivity::class.java).putExtra("data", item.toJSONString()))
        }
    }

    override fun onItemAction(view: View?, action: String?, position: Int, item: Any?) {
    }

    /** Back from a report's details: its handled state may have changed. */
    override fun onResume() {
        super.onResume()
        if (tipsDialog != null) {
            pageIndex = 1
            loadData(PAGE_SIZE, pageIndex)
        }
    }
}
