/*
 * Shows a paged list of records loaded through IntentionPresenter. Pull-to-refresh and load-more
 * are driven by smartRefreshLayout, while the RecyclerView's own load-more hook gets an empty
 * listener. Results come back through showItems, which replaces or appends to items and advances
 * page; onFailure only stops the spinners. Row actions open task details, ask the presenter to
 * cancel an entry, or open BrowseRecordsActivity, and showMessage removes a cancelled entry by id.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.os.Build
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity

import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.SignupRecordAdapter
import app.feedback.presenter.IntentionPresenter
import app.helper.AppHelper
import app.main.view.NotesView
import app.net.core.AppUtils
import app.net.core.AppUtils.setThrottledClickListener

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_notice_list.*

class WantTaskActivity: BaseActivity<NetworkApi<*, *>>(), NotesView
{
    // Last page that loaded successfully. It only grows in showItems, so a failed load-more leaves
    // it unchanged and the next attempt asks for the same page again.
    private var page = 1
    private val items = arrayListOf<JSONObject>()
    private lateinit var adapter: SignupRecordAdapter

    override fun onInitData()
    {
        loadingDialog?.show()
        (presenter as IntentionPresenter).loadIntentionList(page)
    }

    override fun onInitUI()
    {
        recyclerView?.setEmptyView(layout_empty)
        adapter = SignupRecordAdapter(this)
        adapter.data = items
        recyclerView?.adapter=adapter
    }

    override fun onRegEvent()
    {
        back?.setThrottledClickListener { finish() }
        recyclerView?.setOnLoadMoreListener(WantTaskEmptyLoadMore)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Asks for page + 1 without changing page. For example, with page 2 this requests 3,
            // and page becomes 3 only when showItems receives a non-first page.
            override fun onLoadMore(refreshLayout: RefreshLayout?) = (presenter as IntentionPresenter).loadIntentionList(page + 1)
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // Resetting page before the request makes later load-more calls count from 1
                // again.
                page = 1
                (presenter as IntentionPresenter).loadIntentionList(page)
            }
        })
        adapter.listener = object : SimpleRecyclerAdapter.ItemActionListener<JSONObject> {
            override fun onItemClick(position: Int, data: JSONObject?) {
            }
            override fun onItemAction(view: View?, action: String?, position: Int, data: JSONObject?)
            {
                // Actions arrive from the adapter as strings, and any action not listed here is
                // ignored.
                when (action) {
                    "sign" -> {
                        AppHelper.openTaskDetails(this@WantTaskActivity, data?.getString("id"), null)
                    }
                    "delete" -> {
                        // Cancelling needs the row's id, so a null row sends nothing; the row
                        // stays in the list until showMessage removes it.
                        data?.let {
                            (presenter as IntentionPresenter).loadIntentionCancel(it.getString("id"))
                        }
                    }
                    "more" -> {
                        AppUtils.startActivityOfClass(this@WantTaskActivity, BrowseRecordsActivity::class.java)
                    }
                }
            }
        }
    }

    override fun createPresenter(): NetworkApi<*, *> = IntentionPresenter(this)

    override fun getContentLayoutId() = R.layout.activity_notice_list

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(array: ArrayList<JSONObject>?, isFirstPage: Boolean)
    {
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        loadingDialog?.cancel()
        // A first-page result replaces the whole list; any other result is appended and counts as
        // one more loaded page.
        if(isFirstPage)
        {
            items.clear()
        }
        else page++
        array?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(error: Int, msg: String?)
    {
        AppUtils.showLightLongToastBottom(msg)
        loadingDialog?.cancel()
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
    }

    override fun showMessage(taskId: String)
    {
        // removeIf exists only from API 24 (N), so on older versions the list is left as it is.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Removes every entry whose "id" equals taskId, so duplicate rows with the same id all
            // go.
            items.removeIf()
            {
                it.getString("id") == taskId
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object
    {
        internal const val INITIAL_VALUE = 0
    }
}
