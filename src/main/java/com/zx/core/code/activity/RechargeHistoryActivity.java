/*
 * Shows the user's orders in a pull-to-refresh list, fetching 25 per page through the presenter.
 * onInitData and onRefresh request a page and onLoadMore requests the next. Results come back
 * through onSuccess, which replaces the list, or appendOrders, which adds to it. onFailure closes
 * the spinner and refresh states and rolls back the page.
 */
package com.zx.core.code.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.LoadMoreListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Order;

import app.list.OrderAdapter;
import app.order2.OrderPresenter;
import app.order2.OrderView;
import app.net.core.AppUtils;
import app.mvp.BasePresenter;
import app.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity implements OrderView, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    public View layout_empty;
    @BindView(R.id.listView)
    public LoadMoreListView listView;
    public OrderAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    public List<Order> orders = new ArrayList<>();

    public LoadingDialog2 loadingDialog;
    /**
     * The 1-based page last requested.
     */
    public int page = 1;

    @Override
    public void onRegEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onInitUI() {
        listView.setEmptyView(layout_empty);
        listView.setDividerHeight(0);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // The refresh layout's load-more callback drives paging instead of the list's own.
        listView.setEnabledLoadMore(false);
        listView.setAdapter(adapter = new OrderAdapter(this));
        // Sharing the reference means clear and addAll below show up once the adapter is notified.
        adapter.data = orders;

        loadingDialog = AppUtils.createLoadingDialog(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void release() {
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        refreshLayout.finishRefresh();
        // Undoes the increment from onLoadMore, so a retry asks for the same page: if page 3
        // fails, page goes back to 2 and the next load-more asks for 3 again. The guard keeps page
        // at 1 or more.
        if (page > 1) page--;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onInitData() {
        loadingDialog.show();
        ((OrderPresenter) presenter).loadUserOrders(25, page);
    }

    @Override
    public void onSuccess(List<Order> response) {
        List<Order> orders = (List<Order>) response;
        loadingDialog.cancel();
        refreshLayout.finishRefresh();
        this.orders.clear();
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendOrders(List<Order> orders) {
        refreshLayout.finishLoadMore();
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure reverts it.
        page++;
        ((OrderPresenter) presenter).loadUserOrders(25, page);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        ((OrderPresenter) presenter).loadUserOrders(25, page);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge_history;
    }
}
