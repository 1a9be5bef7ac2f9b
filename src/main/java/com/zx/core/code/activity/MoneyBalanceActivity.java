package com.zx.core.code.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.BalanceDetailed;
import com.zx.core.code.entity.UserInfo;

import app.activity.callbacks.MoneyPayConfirmListener;
import app.balance.BillHistoryPresenter;
import app.balance.BillHistoryView;
import app.dialog2.ConfirmDialog;
import app.helper.KeyValue;
import app.list.BalanceDetailAdapter;
import app.net.core.AppUtils;
import app.task.TaskBillHistoryPresenter;
import app.task.TaskView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The balance screen: the task earnings (UserInfo.earnMoney) with their bills (user/getTaskBillHistory), or, with the
 * extra type "2", the reward balance (payMoney) with its bills (user/getPayBillHistory); the earnings can be moved into
 * the reward balance (user/earnToPay, after a ConfirmDialog: MoneyPayConfirmListener). The 我的 tab's balances open it
 * (AA_MyFragment), as does a server route (intent://com.zx.core.code.activity.MoneyBalanceActivity?type=2).
 */
public class MoneyBalanceActivity extends BaseActivity<TaskBillHistoryPresenter> implements TaskView, BillHistoryView, OnRefreshLoadMoreListener {
    public static final int DEFAULT_ZERO = 0;
    public static final int PAGE_SIZE = 20;
    /** false: the task earnings; true: the reward balance */
    public boolean payBalance;
    public BillHistoryPresenter payBillPresenter;
    public TextView title_tv;
    public TextView balance_tv;
    public TextView earn_to_pay_tv;
    public SmartRefreshLayout refreshLayout;
    public BalanceDetailAdapter adapter;
    public List<BalanceDetailed> bills = new ArrayList<>();
    public int page = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_money_balance;
    }

    @Override
    public TaskBillHistoryPresenter createPresenter() {
        return new TaskBillHistoryPresenter(this);
    }

    @Override
    public void onInitUI() {
        payBalance = "2".equals(getIntent().getStringExtra("type"));
        title_tv = findViewById(R.id.title_tv);
        balance_tv = findViewById(R.id.balance_tv);
        earn_to_pay_tv = findViewById(R.id.earn_to_pay_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        title_tv.setText(payBalance ? "悬赏余额" : "任务金额");
        earn_to_pay_tv.setVisibility(payBalance ? android.view.View.GONE : android.view.View.VISIBLE);
        ListView listView = findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.layout_empty));
        adapter = new BalanceDetailAdapter(this);
        adapter.data = bills;
        listView.setAdapter(adapter);
        if (payBalance) payBillPresenter = new BillHistoryPresenter(this);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        earn_to_pay_tv.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.titleTv.setText("提示");
            dialog.setContent("确定将任务金额全部转入悬赏余额吗？转入后可用于发布悬赏。");
            dialog.negativeBtn.setText("确定转入");
            dialog.listener = new MoneyPayConfirmListener(this, dialog);
            dialog.show();
        });
    }

    @Override
    public void onInitData() {
        loadBills(1);
    }

    public void loadBills(int current) {
        page = current;
        if (payBalance) payBillPresenter.loadBillHistory(PAGE_SIZE, current);
        else presenter.loadBillHistory(PAGE_SIZE, current);
    }

    @Override
    public void refresh() {
        UserInfo user = App.userInfo;
        if (user == null) return;
        String money = payBalance ? user.getPayMoney() : user.getEarnMoney();
        balance_tv.setText((money == null ? "0" : money) + "元");
    }

    @Override
    public void onMsg(KeyValue msg) {
        if ("USER_UPDATE_OK".equals(msg.key)) refresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadBills(1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadBills(page + 1);
    }

    @Override
    public void showRefreshedBills(List<BalanceDetailed> list) {
        refreshLayout.finishRefresh();
        bills.clear();
        if (list != null) bills.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBills(List<BalanceDetailed> list) {
        refreshLayout.finishLoadMore();
        if (list != null) bills.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.cancel();
    }

    /** The earnings went into the reward balance. */
    @Override
    public void onSuccess() {
        dismissLoading();
        AppUtils.showDoneToastCenter("转入成功！");
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        loadBills(1);
    }

    @Override
    public void onFailure(int code, String msg) {
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        AppUtils.showInfoToastBottom(msg);
    }
}
