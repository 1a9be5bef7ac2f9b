package com.zx.core.code.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.AA_ReputationDetailedAdapter;
import com.zx.core.code.entity.ReputationDetailed;

import java.util.ArrayList;
import java.util.List;

import app.net.core.AppUtils;
import app.reputation.ReputationPresenter;
import app.reputation.ReputationView;

/** The user's reputation score changes (user/getScoreChangeInfo), a page at a time. */
public class ReputationDetailedActivity extends BaseActivity<ReputationPresenter> implements ReputationView {
    public static final int PAGE_SIZE = 20;
    public final List<ReputationDetailed> dataList = new ArrayList<>();
    public AA_ReputationDetailedAdapter adapter;
    public SmartRefreshLayout smartRefreshLayout;
    public int pageIndex = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reputation_detailed;
    }

    @Override
    public ReputationPresenter createPresenter() {
        return new ReputationPresenter(this);
    }

    @Override
    public void onInitUI() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new AA_ReputationDetailedAdapter(this));
        adapter.setData(dataList);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A refresh resets pageIndex to 1 in the same expression that sends the request.
        smartRefreshLayout.setOnRefreshListener(layout -> presenter.loadScoreChanges(PAGE_SIZE, pageIndex = 1));
        // The page is raised before the request; onFailure lowers it, so the same page is tried
        // again.
        smartRefreshLayout.setOnLoadMoreListener(layout -> presenter.loadScoreChanges(PAGE_SIZE, ++pageIndex));
    }

    @Override
    public void onInitData() {
        loadingDialog.show();
        presenter.loadScoreChanges(PAGE_SIZE, pageIndex);
    }

    @Override
    public void showReputation(List<ReputationDetailed> list) {
        // The first page replaces the list. Both paths then pass through appendReputation, which
        // ends the spinners and notifies the adapter.
        dataList.clear();
        appendReputation(list);
    }

    @Override
    public void appendReputation(List<ReputationDetailed> list) {
        loadingDialog.cancel();
        // Both refresh and load-more are finished, because one path serves both.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (list != null) dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // pageIndex never goes below 1.
        if (pageIndex > 1) pageIndex--;
        AppUtils.showInfoToastBottom(msg);
    }
}
