/*
 * Shows the user's withdrawal orders page by page, loaded through OrderPresenter with a source
 * code taken from the launching intent. smartRefreshLayout drives refresh and load-more. page is
 * moved forward before a load-more request and moved back in onFailure, so it tracks the last page
 * asked for. showItems replaces the list for a first page and appends otherwise, without touching
 * page.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint

import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity

import app.base.net.NetworkApi
import app.feed.adapter.WithdrawRecordAdapter
import app.feedback.presenter.OrderPresenter
import app.main.view.ArrayListPageView
import app.net.core.AppUtils
import app.net.core.AppUtils.setThrottledClickListener

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_withdrawal_record.*

class WithdrawalRecordActivity: BaseActivity<NetworkApi<*, *>>(), ArrayListPageView
{
    private var page = 1
    private val items = arrayListOf<JSONObject>()
    private lateinit var adapter: WithdrawRecordAdapter
    // Sent with every request. onInitUI replaces it with the "src" intent extra, and 3 stays when
    // that extra is absent.
    private var source = 3

    override fun onInitData()
    {
        loadingDialog?.show()
        (presenter as OrderPresenter).loadUserOrders(page, source)
    }

    override fun onInitUI()
    {
        // The value must be read here before any request goes out, or the default 3 is sent
        // instead.
        source = intent.getIntExtra("src", 3)
        recyclerView?.setEmptyView(layout_empty)
        adapter = WithdrawRecordAdapter(this)
        adapter.data = items
        recyclerView?.adapter = adapter
    }

    override fun onRegEvent()
    {
        back?.setThrottledClickListener()
        { finish() }
        recyclerView?.setOnLoadMoreListener(WithdrawalEmptyLoadMore)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener
        {
            override fun onLoadMore(refreshLayout: RefreshLayout?)
            {
                (presenter as OrderPresenter).loadUserOrders(++page, source)
            }

            override fun onRefresh(refreshLayout: RefreshLayout?)
            {
                // Resetting page makes the next load-more ask for page 2 again.
                page = 1
                (presenter as OrderPresenter).loadUserOrders(page, source)
            }
        })
    }

    override fun getContentLayoutId(): Int = R.layout.activity_withdrawal_record

    override fun createPresenter(): NetworkApi<*, *> = OrderPresenter(this)

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(array: java.util.ArrayList<JSONObject>?, isFirstPage: Boolean)
    {
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        loadingDialog?.cancel()
        if(isFirstPage)
        {
            items.clear()
        }
        array?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(error: Int, msg: String?)
    {
        AppUtils.showLightLongToastBottom(msg)
        loadingDialog?.cancel()
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        // Undoes the load-more increment; for example, a failed request for page 2 sets page back
        // to 1. A failed refresh at page 1 leaves it at 1, so page never goes below 1.
        if (page > 1) page--
    }
}
