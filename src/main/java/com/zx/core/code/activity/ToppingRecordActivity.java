/*
 * Shows prop usage records in a paged list with pull-to-refresh and load-more, requesting 25 per
 * page through the presenter. Refresh resets page to 1, and load-more raises it before asking. The
 * view callbacks then act on the list: showRecords replaces it, appendRecords extends it, and
 * onFailure stops both spinners and rolls page back. The records list is the same object the
 * adapter renders, so the callbacks change it in place and then notify the adapter.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.list.TaskLogAdapter;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.pelnelin.PelneLinPresenter;
import app.pelnelin.PelneLinView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ToppingRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener, PelneLinView {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    public View layout_empty;

    @BindView(R.id.recyclerView)
    public EmptyRecyclerView recyclerView;
    public TaskLogAdapter adapter;

    /**
     * Page number of the latest request; it starts at 1 and is increased before each load-more
     * request.
     */
    public int page = 1;
    /**
     * This list is handed to the adapter in onInitUI, so reassigning it would detach it from what
     * the list shows.
     */
    public List<JSONObject> records = new ArrayList<>();


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_topping_record;
    }

    @Override
    public NetworkApi createPresenter() {
        return new PelneLinPresenter(this);
    }

    @Override
    public void onInitData() {
        // Relies on loadingDialog having already been assigned in onInitUI.
        loadingDialog.show();
        ((PelneLinPresenter) presenter).loadPropRecords(25, page);
    }

    @Override
    public void onInitUI() {
        recyclerView.setEmptyView(layout_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new TaskLogAdapter(this));
        // Shares the list rather than copying it, so later clear and addAll calls on records are
        // what the adapter draws.
        adapter.data = records;

        loadingDialog = AppUtils.createLoadingDialog(this);
    }

    @Override
    public void onRegEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        ((PelneLinPresenter) presenter).loadPropRecords(25, page);
    }

    // load more: request the next page
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ((PelneLinPresenter) presenter).loadPropRecords(25, ++page);
    }


    @Override
    public void showRecords(ArrayList<JSONObject> records) {
        // Replaces the whole list; a null result leaves the list empty.
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        adapter.notifyDataSetChanged();
        loadingDialog.cancel();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void appendRecords(ArrayList<JSONObject> records) {
        if (records != null) {
            this.records.addAll(records);
        }
        adapter.notifyDataSetChanged();
        // Only load-more is finished here, since appending follows a load-more request.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        loadingDialog.cancel();
        // Both finish calls are made because the failure may follow either a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, a failed request for page 3 sets page back to 2, and the retry asks for 3.
        // At page 1 there is nothing to undo.
        if (page > 1) page--;

        AppUtils.showDarkToastBottom("似乎出了点问题~~QAQ");
    }

}
