package com.zx.core.code.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.FlushRecord;
import com.zx.core.code.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import app.list.FlushRecordAdapter;
import app.net.core.AppUtils;
import app.syreza.SyreZaPresenter;
import app.syreza.SyreZaView;

/** 刷新包的使用记录（user/getSyreZa），下拉重载、上拉加载下一页。 */
public class RefreshRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener, SyreZaView {
    public SmartRefreshLayout smartRefreshLayout;
    public EmptyRecyclerView recyclerView;
    public FlushRecordAdapter adapter;
    public int page = 1;
    public List<FlushRecord> records = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_refresh_record;
    }

    @Override
    public SyreZaPresenter createPresenter() {
        return new SyreZaPresenter(this);
    }

    @Override
    public void onInitUI() {
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("刷新记录");
        titleLayout.setBackViewClickListener(v -> finish());
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setEmptyView(findViewById(R.id.layout_empty));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new FlushRecordAdapter(this));
        // The adapter holds the records list itself, so the clear and addAll calls below change
        // what it shows before notifyDataSetChanged.
        adapter.data = records;
    }

    @Override
    public void onRegEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onInitData() {
        loadingDialog.show();
        ((SyreZaPresenter) presenter).loadSyreZa(25, page, null);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the reload, so the next load-more asks for page 2.
        page = 1;
        ((SyreZaPresenter) presenter).loadSyreZa(25, page, null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((SyreZaPresenter) presenter).loadSyreZa(25, ++page, null);
    }

    @Override
    public void refreshRecords(List<FlushRecord> data) {
        // A refresh result replaces the list, and null data leaves it empty.
        records.clear();
        if (data != null) records.addAll(data);
        adapter.notifyDataSetChanged();
        loadingDialog.cancel();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void appendRecords(List<FlushRecord> data) {
        if (data != null) records.addAll(data);
        adapter.notifyDataSetChanged();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        // Both refresh and load-more are ended, because a failure does not say which request it
        // belongs to.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The page never goes below 1.
        if (page > 1) page--;
        AppUtils.showErrorToastBottom(msg);
    }
}
