/*
 * Lists recommended tasks in pages from a FastListPresenter and answers an item click with an
 * agreement dialog instead of opening the task. Pages arrive through showFirstPage, which replaces
 * the list on the first page and appends otherwise. showNextPage ignores its input.
 */
package app.game.ui

import android.view.View
import app.base.BaseRecyclerAdapter
import app.base.net.NetworkApi
import app.dialog2.AgreementDialogTwo
import app.feedback.presenter.FastListPresenter
import app.list.TaskInfoAdapter
import app.logout.LogoutClickListener2
import app.main.view.TaskFlagView
import app.net.core.AppUtils
import com.zx.core.code.entity.TaskInfo
import com.zx.core.code.fragment.BaseListFragment
import com.zx.core.code.v2.activity.BasisActivity

class TaskListFragment : BaseListFragment<NetworkApi<*, *>, BaseRecyclerAdapter<*, *>, TaskInfo>(), TaskFlagView {
    override fun onItemClick(position: Int, item: Any?) {
        // Any non-null item opens the dialog, but only when the host is a BasisActivity. The
        // dialog's clicks go to LogoutClickListener2.
        if (item != null) {
            (activity as? BasisActivity)?.let {
                val dialog = AgreementDialogTwo(it)
                dialog.setOnClickListener(LogoutClickListener2(it, dialog))
                dialog.show()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Adds 8 dp of padding on the left and right, with none at the top or bottom.
        content_layout.setPadding(8 * AppUtils.getDp1Px(), 0, 8 * AppUtils.getDp1Px(), 0)
    }

    override fun createAdapter(): BaseRecyclerAdapter<*, *>? {
        return TaskInfoAdapter(activity)
    }

    /**
     * The presenter takes pageNum before pageSize. A presenter of another type throws on the cast,
     * and a null one skips loading.
     */
    override fun loadData(pageSize: Int, pageNum: Int) {
        val presenter = presenter as FastListPresenter?
        presenter?.loadHomeRecommendList(pageNum, pageSize)
    }

    /**
     * Both refresh and load-more indicators are finished. A first page clears the list before the
     * new items are added, and the adapter is redrawn.
     */
    override fun showFirstPage(list: List<TaskInfo>, isFirstPage: Boolean) {
        tipsDialog.cancel()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        if (isFirstPage) {
            dataList.clear()
        }
        dataList.addAll(list)
        (adapter as TaskInfoAdapter).notifyDataSetChanged()
    }

    override fun showNextPage(list: List<TaskInfo>, isFirstPage: Boolean) {}
    override fun getTipsText(): CharSequence {
        return ""
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return FastListPresenter(this)
    }

    override fun onItemAction(
        view: View,
        action: String,
        position: Int,
        item: Any
    ) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
