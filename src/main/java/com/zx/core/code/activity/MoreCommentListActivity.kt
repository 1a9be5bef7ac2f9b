/*
 * Shows the comments of one task, 25 per page, with pull-to-refresh and load-more. The first load
 * and each refresh request page 1, and each load-more requests the next page, through
 * CommentListPresenter's service and a CommentListCallback that reports back to showComments or
 * onFailure. showComments replaces or extends the comments list and then notifies the adapter.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.widget.FrameLayout
import app.base.net.NetworkApi
import app.list.CommentAdapter
import app.mvp.comment.CommentListCallback
import app.mvp.comment.CommentListPresenter
import app.mvp.comment.CommentListView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zx.core.code.entity.Comment
import com.zx.core.code.mvp.ServiceApi
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MoreCommentListActivity : BaseActivity<NetworkApi<*, *>>(), CommentListView, OnRefreshLoadMoreListener {

    /**
     * Read from the "taskId" intent extra in onInitUI and sent with every request; it stays null
     * if the extra is absent.
     */
    private var taskId: String? = null
    private val adapter = CommentAdapter(this)
    private val comments = ArrayList<Comment>()
    private val pageSize = 25
    /**
     * Page counter: 1 after a refresh, then 2, 3 and so on after each load-more.
     */
    private var pageNum = 1

    override fun getContentLayoutId(): Int = R.layout.layout_page_comment_list

    override fun createPresenter(): NetworkApi<*, *> = CommentListPresenter(this)

    override fun onRegEvent() {
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<FrameLayout>(ViewIds.back).setOnClickListener { finish() }
    }

    override fun onInitData() {
        loadingDialog.setMessage("正在加载...")
        // The loading dialog shown here is cancelled by showComments or onFailure.
        loadingDialog.show()
        loadComments(false)
    }

    override fun onInitUI() {
        taskId = intent.getStringExtra("taskId")

        val recyclerView = findViewById<EmptyRecyclerView>(ViewIds.emptyRecyclerView)
        recyclerView.setEmptyView(findViewById(ViewIds.layout_empty))
        recyclerView.adapter = adapter
        adapter.comments = comments
    }

    /**
     * pageNum changes before the request is built, and that same number is also passed to
     * CommentListCallback.
     */
    fun loadComments(isLoadMore: Boolean) {
        if (isLoadMore) {
            pageNum++
        } else {
            pageNum = 1
        }
        val p = presenter as CommentListPresenter
        AppUtils.subscribeBitmapAsync(
            (p.service as ServiceApi).commentList(taskId, pageSize, pageNum),
            CommentListCallback(p, pageNum)
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadComments(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadComments(false)
    }

    override fun showComments(result: List<Comment>?, isClear: Boolean) {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        loadingDialog.cancel()
        // When isClear is true the new page replaces the list; otherwise it is appended, and a
        // null result adds nothing.
        if (isClear) {
            comments.clear()
        }
        if (result != null) {
            comments.addAll(result)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(code: Int, msg: String?) {
        loadingDialog.cancel()
        AppUtils.showInfoToastBottom(msg)
    }
}
