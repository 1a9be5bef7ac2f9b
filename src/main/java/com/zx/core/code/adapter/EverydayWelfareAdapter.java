/*
 * Shows a numbered list of daily welfare tasks, each with its reward, a progress bar and an action
 * button whose label and enabled state follow the task's isOver value. Rows read from the typed
 * data list by position. A click on the button goes to a WelfareClickListener that receives this
 * adapter, the item and its position.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.EverydayWelfare;

import app.list.WelfareClickListener;
import app.util.TextHelper;
import app.base.BaseRecyclerAdapter;

public class EverydayWelfareAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, EverydayWelfare> {

    public EverydayWelfareAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        EverydayWelfare item = data.get(position);

        // Rows are numbered from one, so position 0 shows "1".
        viewHolder.numTv.setText(TextHelper.stringToBuilder("").append(position + 1).toString());
        viewHolder.contentTv.setText(item.getTaskDescribe());
        // The reward gets a plus sign before it and 元 after it, so a task money of 2 shows "+2元".
        viewHolder.moneyTv.setText(TextHelper.stringToBuilder("+").append(item.getTaskMoney()).append("元").toString());
        // Max is set before progress because the bar clamps progress to its current max, which a
        // recycled holder may have set lower; with a target of 10 and progress of 3 the bar is 30%
        // full and the text reads "3/10".
        viewHolder.progressbar.setMax(item.getStagePurpose());
        viewHolder.progressbar.setProgress(item.getProgress());
        viewHolder.progressTv.setText(item.getProgress() + "/" + item.getStagePurpose());
        // States 0 and 1 enable the button with 去完成 or 领取, and state 2 disables it with 已领取. Any
        // other value changes neither, so a recycled holder keeps the label and enabled state of
        // the row it showed before.
        switch (item.getIsOver()) {
            case 0://进行中
                viewHolder.buttonTv.setEnabled(true);
                viewHolder.buttonTv.setText("去完成");
                break;
            case 1://可领取
                viewHolder.buttonTv.setEnabled(true);
                viewHolder.buttonTv.setText("领取");
                break;
            case 2://已领取
                viewHolder.buttonTv.setText("已领取");
                viewHolder.buttonTv.setEnabled(false);
                break;
        }

        // A new listener is attached on every bind and replaces the one from the holder's previous
        // row, so clicks carry the current item and position.
        viewHolder.buttonTv.setOnClickListener(new WelfareClickListener(this, item, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_everyday_welfare;
    }

    @SuppressWarnings("WeakerAccess")
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.num_tv)
        public TextView numTv;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.money_tv)
        public TextView moneyTv;
        @BindView(R.id.progressbar)
        public ProgressBar progressbar;
        @BindView(R.id.progress_tv)
        public TextView progressTv;
        @BindView(R.id.button_tv)
        public TextView buttonTv;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
