/*
 * Shows the messages of one report and the task it belongs to. onInitUI reads the Report from the
 * "report" intent extra, links the adapter to tipOffList and shows the reason. onInitData then
 * sends up to three requests through the TaskPresenter's api: the message list, clearing unread
 * marks, and the task lookup by bizId. The answers come back through the callbacks into showItems
 * and showTask, which fill the shared list and the task header. onInitData reads the report that
 * onInitUI stores, so it has nothing to send until that has run.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.sysaro.android.zxlib.view.EmptyView
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.Report
import com.zx.core.code.entity.Task
import app.feedback.presenter.CompletionCallback
import app.feedback.presenter.ItemListCallback
import app.feedback.presenter.TaskCallback
import app.feedback.presenter.TaskPresenter
import app.feed.adapter.DisputeMessageAdapter
import app.main.view.TaskView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.util.TextHelper
import org.greenrobot.eventbus.EventBus

class ReportContentActivityV2 : BaseActivity<TaskPresenter>(), TaskView {
    private val adapter = DisputeMessageAdapter(this)
    /**
     * onInitUI gives this list to the adapter, and showItems clears and refills it before
     * notifyDataSetChanged.
     */
    private val tipOffList = ArrayList<JSONObject>()
    var report: Report? = null
    /**
     * Set only by showTask, so it stays null until the task lookup answers; the order-details
     * intent then gets the text "null" as taskId.
     */
    var task: Task? = null

    override fun getContentLayoutId(): Int {
        return R.layout.layout_report_content_activity_v2
    }

    override fun onInitUI() {
        // The empty view is shown whenever the adapter has no rows, for example after
        // showItems(null).
        findViewById<EmptyRecyclerView>(ViewIds.emptyRecyclerView).setEmptyView(findViewById(ViewIds.emptyView))
        findViewById<EmptyRecyclerView>(ViewIds.emptyRecyclerView).adapter = adapter
        adapter.data = tipOffList

        report = intent.getSerializableExtra("report") as Report
        if (report == null) {
            AppUtils.showInfoToastBottom("数据异常！")
            return
        }

        // TextUtils.isEmpty is true for both null and "", so either one hides the reason view.
        if (TextUtils.isEmpty(report?.reason)) {
            findViewById<TextView>(ViewIds.reason_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.reason_tv).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.reason_tv).text = report?.reason
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showTask(task: Task) {
        // Kept so the order-details click in onRegEvent can pass this task's id.
        this.task = task
        findViewById<LinearLayout>(ViewIds.task_title_ll).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.task_id_tv).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.task_title_tv).text = task.name
        findViewById<TextView>(ViewIds.task_id_tv).text = "任务ID：${task.id}"
    }

    override fun onInitData() {
        // The list fetch and the unread clear both need the report id, and each callback is given
        // that id.
        if (!(report?.id == null)) {
            val id = report?.id!!
            val listPresenter = presenter as TaskPresenter
            listPresenter.api?.let {
                AppUtils.subscribe(it.getProsecutionListAll(id), ItemListCallback(listPresenter, id))
            }
            val unReadPresenter = presenter as TaskPresenter
            unReadPresenter.api?.let {
                AppUtils.subscribe(it.clearUnRead(id), CompletionCallback(unReadPresenter, id))
            }
        }
        // The task lookup needs only a report, and it uses bizId as the order id.
        if (report != null) {
            val taskPresenter = presenter as TaskPresenter
            val bizId = report!!.bizId
            taskPresenter.api?.let {
                AppUtils.subscribe(it.queryTaskByOrderId(bizId), TaskCallback(taskPresenter, bizId))
            }
        }
    }

    /**
     * A null list leaves the view empty, but the loading dialog is still cancelled and the adapter
     * refreshed.
     */
    override fun showItems(items: ArrayList<JSONObject>?) {
        tipOffList.clear()
        if (items != null) {
            tipOffList.addAll(items)
        }
        loadingDialog.cancel()
        adapter.notifyDataSetChanged()
    }

    override fun onEmpty() {
        // Posts this event name with a null payload on the default EventBus.
        TextHelper.postEvent("REQUEST_UPDATE_TIP_OFF_LIST", null, EventBus.getDefault())
    }

    override fun onFailure(code: Int, msg: String?) {
        AppUtils.showInfoToastBottom(msg)
    }

    override fun onRegEvent() {
        // The back button, task title and right title use one handler class, told apart by the
        // index 0, 1 or 2.
        findViewById<FrameLayout>(ViewIds.back).setOnClickListener(ReportContentClickHandler(0, this))
        // The safe call skips this wiring when the layout has no look_order_tv; the report's bizId
        // goes out as orderId.
        findViewById<TextView>(ViewIds.look_order_tv)?.run { AppUtils.onSingleClick(this) {
            val intent = Intent(this@ReportContentActivityV2, OrderDetailsActivity::class.java)
            intent.putExtra("orderId", report?.bizId)
            intent.putExtra("taskId", "${task?.id}")
            startActivity(intent)
        } }

        findViewById<TextView>(ViewIds.task_title_tv).setOnClickListener(ReportContentClickHandler(1, this))
        findViewById<TextView>(ViewIds.title_right_tv).setOnClickListener(ReportContentClickHandler(2, this))
    }

    override fun createPresenter(): TaskPresenter {
        return TaskPresenter(this)
    }
}
