package com.zx.core.code.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.EverydayWelfareAdapter;
import com.zx.core.code.entity.EverydayWelfare;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseRecyclerAdapter;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.welfare.WelfareDetailCallback;
import app.welfare.WelfareListCallback;
import app.welfare.WelfarePresenter;
import app.welfare.WelfareView;

import java.util.ArrayList;
import java.util.List;

/** Daily welfare (新人福利 → 每日福利): today's daily tasks with their progress; a finished one is claimed, an open one leads to the task hall. */
public class EverydayWelfareActivity extends BaseActivity<WelfarePresenter> implements WelfareView, BaseRecyclerAdapter.ItemEventListener<EverydayWelfare> {
    public EverydayWelfareAdapter adapter;
    public final List<EverydayWelfare> welfares = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_everyday_welfare;
    }

    @Override
    public WelfarePresenter createPresenter() {
        return new WelfarePresenter(this);
    }

    @Override
    public void onInitUI() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EverydayWelfareAdapter(this);
        adapter.data = welfares;
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public void onInitData() {
        refresh();
    }

    public void refresh() {
        AppUtils.subscribeBitmapAsync(presenter.service.getTodayDailyTask(), new WelfareListCallback(presenter));
    }

    @Override
    public void showWelfareList(List<EverydayWelfare> list) {
        loadingDialog.cancel();
        welfares.clear();
        if (list != null) welfares.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDetail(Object detail) {
        showMessage("领取成功");
        refresh();
    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        showMessage(msg);
    }

    @Override
    public void onItemClick(int position, EverydayWelfare welfare) {
    }

    @Override
    public void onItemAction(View view, String action, int position, EverydayWelfare welfare) {
        if ("领取".equals(action)) {
            loadingDialog.show();
            AppUtils.subscribeBitmapAsync(presenter.service.getDailyTaskReward(welfare.getId()), new WelfareDetailCallback(presenter));
        } else {
            AppUtils.startActivityOfClass(this, MainActivity.class);
            EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1));
        }
    }
}
