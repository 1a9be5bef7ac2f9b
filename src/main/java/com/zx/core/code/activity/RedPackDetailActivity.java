package com.zx.core.code.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.AA_RedPackDetailAdapter;
import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;
import com.zx.core.code.view.TitleLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.net.ResultCallback;
import app.net.core.AppUtils;
import app.redpack.RedPackPresenter;

/** 红包详情：我在任务上发的红包（SendRedPackActivity 的“查看红包”），已被领取的记录（task/listPullHistory）。 */
public class RedPackDetailActivity extends BaseActivity implements ResultCallback<List<RedPackItem>> {
    public RedPackDetails redPackDetails;
    public AA_RedPackDetailAdapter adapter;
    public List<RedPackItem> items = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_red_pack_detail;
    }

    @Override
    public RedPackPresenter createPresenter() {
        return new RedPackPresenter(this);
    }

    @Override
    public void onInitUI() {
        redPackDetails = (RedPackDetails) getIntent().getSerializableExtra("redPackDetails");
        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle("红包详情");
        titleLayout.setBackViewClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new AA_RedPackDetailAdapter(this));
        adapter.data = items;
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
        if (redPackDetails == null) {
            AppUtils.showInfoToastBottom("红包信息异常");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(redPackDetails.getTitle());
        ((RedPackPresenter) presenter).loadRedPackHistory(redPackDetails.getTaskId());
    }

    @Override
    public void refresh() {
        if (redPackDetails == null) return;
        ((TextView) findViewById(R.id.content_tv)).setText("已领取" + items.size() + "/" + redPackDetails.getMaxStock() + "个，每个"
                + redPackDetails.getPrice() + "元");
    }

    @Override
    public void release() {
        loadingDialog.show();
    }

    @Override
    public void onSuccess(List<RedPackItem> data) {
        loadingDialog.cancel();
        items.clear();
        if (data != null) items.addAll(data);
        adapter.notifyDataSetChanged();
        refresh();
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }
}
