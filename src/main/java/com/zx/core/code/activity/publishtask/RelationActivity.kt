/*
 * Shows a paged, searchable task list loaded by SuperiorTaskPresenter and returns the entry the
 * user picks. Loads always go through loadSuperiorTasks(page, keyword). They are triggered by
 * onInitData, pull-to-refresh, load-more and requestSearch, and their outcome arrives in showItems
 * or onFailure, both of which stop the refresh and load-more indicators. page and keyword are
 * shared by all of these paths: refresh and search reset page to 1, load-more increments it, and a
 * failure rolls it back. Tapping an entry returns result 7001 with its id and name.
 */
package com.zx.core.code.activity.publishtask

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.activity.callbacks.publish.SearchEditorActionListener
import app.activity.callbacks.publish.SearchTextWatcher
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.SelectableTaskAdapter
import app.main.view.ListFlagView
import app.feedback.presenter.SuperiorTaskPresenter
import app.net.core.clickThrottled
import app.net.core.showLightLongToastBottom
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zx.core.code.activity.BaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.IndexedClickListener

/**
 * 关联页面
 */
class RelationActivity : BaseActivity<NetworkApi<*, *>>(), ListFlagView {


    /**
     * Assigned in onInitUI, and onRegEvent sets its listener, so onInitUI must run first.
     */
    lateinit var adapter: SelectableTaskAdapter

    var keyword: String? = null

    var page = 1

    /**
     * After a cleared load, index 0 holds an empty JSONObject placed ahead of the loaded rows.
     */
    var items = ArrayList<JSONObject>()

    override fun createPresenter(): NetworkApi<*, *> {
        return SuperiorTaskPresenter(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_relation
    }

    override fun onInitUI() {

        findViewById<EmptyRecyclerView>(ViewIds.recyclerView)?.setEmptyView(findViewById(ViewIds.layout_empty))

        //适配器
        adapter = SelectableTaskAdapter(this)
        adapter.data = items

        findViewById<EmptyRecyclerView>(ViewIds.recyclerView)?.adapter = adapter

        //搜索框
        findViewById<EditText>(ViewIds.search_et)?.hint = "输入任务ID、名称"
        findViewById<EditText>(ViewIds.search_et).addTextChangedListener(SearchTextWatcher(this))
        findViewById<EditText>(ViewIds.search_et).setOnEditorActionListener(SearchEditorActionListener(this))
        //清空
        findViewById<ImageView>(ViewIds.clean_iv).setOnClickListener(IndexedClickListener(0, this))
        //搜索
        findViewById<TextView>(ViewIds.search_tv).setOnClickListener(IndexedClickListener(1, this))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(
        jsonArray: ArrayList<JSONObject>,
        clear: Boolean
    ) {

        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishLoadMore()
        loadingDialog?.cancel()

        // With clear set, the list is rebuilt starting from the empty placeholder entry. Without
        // it, rows are appended for the next page.
        if (clear) {
            items.clear()
            items.add(JSONObject())
        }

        jsonArray?.let { items.addAll(it) }

        val flagId = intent.getStringExtra("id")

        //判断默认选中
        if (!TextUtils.isEmpty(flagId)) {
            // Scans for the entry whose id matches the id extra. position counts entries that were
            // checked and did not match, and reaching items.size means no match, so the selection
            // becomes -1. Example: with 3 items and a match at index 2, the selection is 2. An
            // empty list leaves the selection unchanged.
            var position = 0
            for (item in items) {
                if (item.getString("id") == flagId) {
                    adapter.selectedPosition = position
                    break
                }

                position++
                if(position == items.size){
                    adapter.selectedPosition = -1
                }
            }
        } else {
            //默认选中第一个
            adapter.selectedPosition = 0
        }

        adapter.notifyDataSetChanged()

    }

    override fun onFailure(
        code: Int,
        msg: String?
    ) {
        showLightLongToastBottom(msg)
        loadingDialog?.cancel()
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.finishLoadMore()
        // Undoes onLoadMore's increment so that the next load-more asks for the same page again.
        // Failures on page 1 leave it at 1.
        if (page > 1) {
            page--
        }
    }


    override fun onRegEvent() {

        findViewById<FrameLayout>(ViewIds.back)?.clickThrottled {
            finish()
        }

        findViewById<SmartRefreshLayout>(ViewIds.smartRefreshLayout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                (presenter as SuperiorTaskPresenter).loadSuperiorTasks(page, keyword)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                (presenter as SuperiorTaskPresenter).loadSuperiorTasks(page, keyword)
            }
        })

        adapter.listener = object : SimpleRecyclerAdapter.ItemActionListener<JSONObject> {
            override fun onItemClick(position: Int, item: JSONObject?) {
                val selectedItem = item as? JSONObject

                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()

                // The placeholder is a non-null object too, so tapping it returns 7001 with a null
                // id and name.
                if(selectedItem != null){
                    Intent().run {
                        putExtra("id", selectedItem.getString("id"))
                        putExtra("name", selectedItem.getString("name"))
                        setResult(7001, this)
                    }

                    finish()
                }
            }

            override fun onItemAction(
                view: View?,
                action: String?,
                position: Int,
                item: JSONObject?
            ) {
                val selectedItem = item as? JSONObject

            }

        }

    }

    override fun onInitData() {
        loadingDialog?.show()
        (this.presenter as SuperiorTaskPresenter).loadSuperiorTasks(page, keyword)
    }

    companion object{

        /**
         * The keyword is stored so that later refresh and load-more calls reuse it. Resetting page
         * to 1 makes the new results start from the first page.
         */
        fun requestSearch(activity: RelationActivity, s: String?) {
            activity.keyword = s
            activity.page = 1

            activity.loadingDialog?.show()
            (activity.presenter as SuperiorTaskPresenter).loadSuperiorTasks(activity.page, s)
        }
    }
}
