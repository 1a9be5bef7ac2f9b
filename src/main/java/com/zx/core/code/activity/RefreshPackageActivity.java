package com.zx.core.code.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.RefreshPackage;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import app.activity.callbacks.PurchaseSuccessAction;
import app.activity.callbacks.RefreshBuyAction;
import app.activity.callbacks.RefreshPackageRequestAction;
import app.activity.callbacks.RefreshRecordClickListener;
import app.base.BaseRecyclerAdapter;
import app.dialog.PayDialog;
import app.helper.KeyValue;
import app.image.PayManager;
import app.list.RefreshPackageAdapter;
import app.net.core.AppUtils;
import app.oaid.OrderPayPresenter;
import app.refresh.RefreshPackageCallback;
import app.refresh.RefreshPackagePresenter;
import app.refresh.RefreshPackageView;

/**
 * 刷新包：可购买的刷新次数（user/flush/listAll），选中一个后支付购买（user/v2/flush/buy/{id}）；“使用记录”看刷新记录。
 * 刷新次数不足（code 1111）时从任务管理列表来到这里。
 */
public class RefreshPackageActivity extends BaseActivity implements RefreshPackageView, BaseRecyclerAdapter.ItemEventListener {
    public RecyclerView recyclerView;
    public TextView numTv;
    public RefreshPackageAdapter adapter;
    public List<RefreshPackage> packages = new ArrayList<>();
    /** Checks for a refresh-package order left unpaid. */
    public OrderPayPresenter permissionChecker;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_refresh_package;
    }

    @Override
    public RefreshPackagePresenter createPresenter() {
        return new RefreshPackagePresenter(this);
    }

    @Override
    public void onInitUI() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("刷新包");
        titleLayout.setRightText("使用记录");
        titleLayout.setBackViewClickListener(v -> finish());
        titleLayout.setRightViewClickListener(new RefreshRecordClickListener(this));
        numTv = findViewById(R.id.num_tv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter = new RefreshPackageAdapter(this));
        adapter.data = packages;
        permissionChecker = new OrderPayPresenter(this);
    }

    @Override
    public void onRegEvent() {
        adapter.listener = this;
        findViewById(R.id.buy_tv).setOnClickListener(v -> {
            if (packages.size() > adapter.selectedPosition) {
                RefreshPackage refreshPackage = packages.get(adapter.selectedPosition);
                new PayDialog(getActivity(), "购买刷新包" + refreshPackage.getNum() + "次", refreshPackage.getMoney(), null, null,
                        new RefreshBuyAction(this, refreshPackage)).show();
            }
        });
    }

    @Override
    public void onInitData() {
        loadingDialog.show();
        RefreshPackagePresenter presenter = (RefreshPackagePresenter) this.presenter;
        AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).getFlushPackages(), new RefreshPackageCallback(presenter));
    }

    @Override
    public void onResume() {
        super.onResume();
        new RefreshPackageRequestAction(this).invoke();
    }

    @Override
    public void refresh() {
        numTv.setText("剩余刷新次数：" + (App.userInfo == null ? 0 : App.userInfo.getPayFlushCount() + App.userInfo.getVipFlushCount()) + "次");
    }

    @Override
    public void onMsg(KeyValue msg) {
        super.onMsg(msg);
        if ("USER_UPDATE_OK".equals(msg.key)) refresh();
    }

    @Override
    public void showProgress() {
        loadingDialog.show();
    }

    @Override
    public void showRefreshPackages(ArrayList<RefreshPackage> refreshPackages) {
        loadingDialog.cancel();
        packages.clear();
        if (refreshPackages != null) packages.addAll(refreshPackages);
        adapter.notifyDataSetChanged();
    }

    /** The order of a purchase: paid from the balance already, or to pay with Alipay/WeChat (an unpaid one is offered again). */
    @Override
    public void showPackageDetail(JSONObject order) {
        loadingDialog.cancel();
        if (order != null && order.getJSONObject("tradeInfo") != null) {
            new PayManager(order).pay(this, new PurchaseSuccessAction(this), new RefreshPackageRequestAction(this));
        } else {
            new PurchaseSuccessAction(this).invoke();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showErrorToastBottom(msg);
    }

    @Override
    public void onItemClick(int position, Object item) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAction(View view, String action, int position, Object item) {
    }
}
