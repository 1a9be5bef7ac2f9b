/*
 * Shows system announcements with a title, content and a time to the minute. An empty title falls
 * back to a default label. The adapter is typed to SystemAnnouncement, so data.get returns entries
 * without casts. For each row, a check task is posted on the content view, and a click listener on
 * the "more" layout receives the adapter, the position and the entry.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.king.zxing.R;
import com.zx.core.code.entity.SystemAnnouncement;

import app.list.AnnouncementClickListener;
import app.list.AnnouncementCheckTask;
import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;

/**
 * 系统公告
 */
public class AA_SystemAnnouncementAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, SystemAnnouncement> {

    public AA_SystemAnnouncementAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        final SystemAnnouncement announcement = data.get(position);
        holder.contentTv.setText(announcement.getMessage());

        // The task is posted rather than run inline, so it executes later on the UI thread, after
        // this bind has set the content text.
        holder.contentTv.post(new AnnouncementCheckTask(this, holder,  announcement));

        holder.dateTv.setText(DateUtils.formatMillis(announcement.getCreateTime().getTime(),"yyyy-MM-dd HH:mm"));
        // isEmpty treats both null and "" as missing, so either one shows "系统公告".
        if(TextUtils.isEmpty(announcement.getTittle())){
            holder.titleTv.setText("系统公告");
        }else{
            holder.titleTv.setText(announcement.getTittle());
        }

        // The listener captures position and entry at bind time; a new one replaces it on each
        // rebind.
        holder.more_layout.setOnClickListener(new AnnouncementClickListener(this, position, announcement ));
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the app's R class, although this file imports another R that is
        // used only for the divider id.
        return com.yjhb.android.feibang.R.layout.item_aa__system_announcement;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.yjhb.android.feibang.R.id.title_tv) public TextView titleTv;
        @BindView(com.yjhb.android.feibang.R.id.date_tv) public TextView dateTv;
        @BindView(com.yjhb.android.feibang.R.id.content_tv) public TextView contentTv;
        @BindView(com.yjhb.android.feibang.R.id.more_layout) public LinearLayout more_layout;
        @BindView(com.yjhb.android.feibang.R.id.notice_red_dot) public View notice_red_dot;
        /**
         * The divider id is resolved through the imported R class, unlike the other ids.
         */
        @BindView(R.id.line) public View line;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
