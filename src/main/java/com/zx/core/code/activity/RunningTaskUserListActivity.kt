/*
 * Lists, page by page, the records of one managed task that are in TaskStatus.TASK_STATUS_TAKE,
 * and opens a chat with a record's user on tap. Refresh and load-more both go through loadUsers,
 * which asks CheckPresenter's service for auditList and hands the response to a
 * CheckResultCallback. Results come back in showCheckResults or onFailure, and both end the
 * refresh layout's loading state. The ManagerTask from the intent supplies the task id for every
 * request.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.view.View
import android.widget.FrameLayout
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.helper.AppHelper
import app.mvp.check.CheckResultCallback
import app.mvp.check.CheckPresenter
import app.mvp.check.CheckView
import app.list.CheckResultAdapter2
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.task.model.TaskStatus
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zx.core.code.entity.CheckResult
import com.zx.core.code.entity.ManagerTask
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class RunningTaskUserListActivity :
        BaseActivity<CheckPresenter>(), OnRefreshLoadMoreListener, CheckView {
    /**
     * Set in onInitUI from the "taskManager" intent extra; while it is null, loadUsers sends
     * nothing.
     */
    private var taskManager: ManagerTask? = null
    private val pageSize = 25
    /**
     * Current page: reset to 1 by a refresh and raised by one for each load-more, so 1 becomes 2
     * and then 3.
     */
    private var pageNum = 1
    /**
     * Rows shown by the adapter; showCheckResults clears or extends this list before notifying.
     */
    private val results: MutableList<CheckResult> = mutableListOf()
    private val adapter = CheckResultAdapter2(this)

    companion object {
        const val defaultStatus = 0
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_page_simple_pagelist
    }

    override fun createPresenter(): CheckPresenter {
        return CheckPresenter(this)
    }

    override fun onRegEvent() {
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<FrameLayout>(ViewIds.back).setOnClickListener { finish() }
        adapter.listener =
                object : SimpleRecyclerAdapter.ItemActionListener<CheckResult> {
                    // Tapping a row that has data opens a chat using the user id from the row's
                    // taskOrder and the row's nickname.
                    override fun onItemClick(position: Int, data: CheckResult?) {
                        val item: CheckResult? = data
                        if (item != null) {
                            AppHelper.openChat(
                                this@RunningTaskUserListActivity,
                                item.taskOrder.userId.toString(),
                                item.nickName,
                                5,
                                null
                            )
                        }
                    }
                    override fun onItemAction(
                        view: View,
                        action: String,
                        position: Int,
                        data: CheckResult?
                    ) {
                        val item: CheckResult? = data
                    }
                }
    }

    override fun onInitData() {
        // Triggers the layout's automatic refresh and also requests page 1 directly.
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).autoRefresh()
        loadUsers(false)
    }

    override fun onInitUI() {
        // The extra must hold a ManagerTask; if it is missing, the cast to a non-null ManagerTask
        // throws.
        taskManager = intent.getSerializableExtra("taskManager") as ManagerTask
        val recyclerView = findViewById<EmptyRecyclerView>(ViewIds.emptyRecyclerView)
        recyclerView.setEmptyView(findViewById(ViewIds.layout_empty))
        recyclerView.adapter = adapter
        adapter.data = results
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadUsers(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadUsers(false)
    }

    /**
     * pageNum changes before the service check, and the same page number and page size go to
     * CheckResultCallback along with the task id.
     */
    private fun loadUsers(isLoadMore: Boolean) {
        val manager = taskManager ?: return
        if (isLoadMore) {
            pageNum++
        } else {
            pageNum = 1
        }
        val checkPresenter = presenter as CheckPresenter
        val taskId = manager.task.getId()
        val service = checkPresenter.service
        // With no service, the call ends without sending a request.
        if (service != null) {
            AppUtils.subscribeBitmapAsync(
                service.auditList(
                    taskId,
                    TaskStatus.TASK_STATUS_TAKE.status,
                    pageSize,
                    pageNum
                ),
                CheckResultCallback(checkPresenter, taskId, pageSize, pageNum)
            )
        }
    }

    override fun showCheckResults(result: List<CheckResult>, isClear: Boolean) {
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).finishRefresh()
        // When isClear is true this page replaces the rows; when false it is appended.
        if (isClear) {
            results.clear()
        }
        results.addAll(result)
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(code: Int, msg: String?) {
        // The failure message is shown as a bottom toast, and the rows are left as they were.
        AppUtils.showDoneToastBottom(msg)
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout).finishRefresh()
    }
}
