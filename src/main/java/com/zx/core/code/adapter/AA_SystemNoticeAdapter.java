/*
 * Shows system notices as collapsible content text plus a time to the minute. Each row takes its
 * values from the inherited item field cast to SystemNotice. The holder sets up the expand and
 * collapse labels of the read-more view once, when it is created.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.zx.core.code.entity.SystemNotice;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;

/**
 * 系统公告
 */
public class AA_SystemNoticeAdapter extends BaseRecyclerAdapter {

    public AA_SystemNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        // The text goes into a ReadMoreTextView, which trims long content until the user expands
        // it.
        holder.contentTv.setText(((SystemNotice)item).getContent());
        holder.dateTv.setText(DateUtils.formatMillis(((SystemNotice)item).getTime().getTime(),"yyyy-MM-dd HH:mm"));
    }

    @Override
    public int getLayoutId() {
        // This reuses the announcement row layout, whose title and other views this holder leaves
        // unbound.
        return R.layout.item_aa__system_announcement;
    }

    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.date_tv) public TextView dateTv;
        @BindView(R.id.content_tv) public ReadMoreTextView contentTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The labels are set once in the constructor, so every bind of a recycled holder keeps
            // them.
            contentTv.setTrimCollapsedText("展开");
            contentTv.setTrimExpandedText("收起");
        }

    }
}
