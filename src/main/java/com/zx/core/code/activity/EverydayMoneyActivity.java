package com.zx.core.code.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;
import com.zx.core.code.mvp.ServiceApi;

import app.activity.callbacks.RedPackClickListener;
import app.activity.callbacks.RedPacketPullClickListener;
import app.base.SimpleRecyclerAdapter;
import app.net.core.AppUtils;
import app.redpack2.RedPackOpenCallback;
import app.redpack2.RedPackPresenter;
import app.redpack2.RedPackView;

import java.util.ArrayList;
import java.util.List;

/** Daily red packets (home → 每日红包): the red packets publishers attached to their tasks; a user opens one to grab a share. */
public class EverydayMoneyActivity extends BaseActivity<RedPackPresenter> implements RedPackView {

    public static final int PAGE_SIZE = 20;

    public RecyclerView recyclerView;
    public RedPackAdapter adapter;
    public List<RedPackDetails> redPacks = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_everyday_money;
    }

    @Override
    public RedPackPresenter createPresenter() {
        return new RedPackPresenter(this);
    }

    @Override
    public void onInitUI() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedPackAdapter(this);
        adapter.data = redPacks;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public void onInitData() {
        presenter.loadRedPackList(PAGE_SIZE, 1);
    }

    /** A red packet was tapped: ask whether it can still be grabbed. */
    public void openRedPack(RedPackDetails redPack) {
        showLoading();
        AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).queryPullState(redPack.getTaskId()), new RedPackOpenCallback(presenter, redPack));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showRedPackList(List<RedPackDetails> data, boolean isRefresh) {
        if (isRefresh) {
            redPacks.clear();
        }
        if (data != null) {
            redPacks.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if (redPacks.isEmpty()) {
            showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        AppUtils.showDarkToastBottom("暂无红包");
    }

    @Override
    public void showRedPackState(Integer state, RedPackDetails details) {
        loadingDialog.cancel();
        if (state == null || state != 0) {
            AppUtils.showDarkToastBottom("您已领取过该红包");
            return;
        }
        Dialog dialog = new Dialog(this, R.style.mDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_everyday_money_open, null, false);
        ((TextView) view.findViewById(R.id.nickname_tv)).setText(details.getNickName());
        ((TextView) view.findViewById(R.id.title_tv)).setText(details.getTitle());
        view.findViewById(R.id.btn_tv).setOnClickListener(new RedPacketPullClickListener(this, details, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showOpenResult(RedPackDetails details, RedPackItem data) {
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("领取成功：" + data.getMoney().toPlainString() + "元");
        presenter.loadRedPackList(PAGE_SIZE, 1);
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showDarkToastBottom(msg);
    }

    public static class RedPackAdapter extends SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, RedPackDetails> {
        public final EverydayMoneyActivity activity;

        public RedPackAdapter(EverydayMoneyActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public CachedViewHolder createViewHolder(View view) {
            return new CachedViewHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_everyday_money;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CachedViewHolder holder = (CachedViewHolder) viewHolder;
            RedPackDetails redPack = data.get(position);
            Glide.with(activity).load(redPack.getAvatar()).into((ImageView) holder.getView(R.id.head_iv));
            ((TextView) holder.getView(R.id.nickname_tv)).setText(redPack.getNickName());
            ((TextView) holder.getView(R.id.title_tv)).setText(redPack.getTitle());
            ((TextView) holder.getView(R.id.money_tv)).setText(redPack.getTotalMoney() == null ? "" : redPack.getTotalMoney().toPlainString());
            ((TextView) holder.getView(R.id.depict_tv)).setText(redPack.getTaskTitle());
            holder.rootView.setOnClickListener(new RedPackClickListener(activity, redPack));
        }
    }
}
