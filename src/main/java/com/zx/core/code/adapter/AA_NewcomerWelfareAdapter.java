/*
 * Shows newcomer reward tasks as list rows and counts down any per-item wait on a background
 * Timer. Every second the timer decrements each positive getProhibitReceiveSeconds. When an item
 * is about to reach zero, it posts the activity's refresh to the main handler. onBindViewHolder
 * fills the row texts, adds a reason icon and listener when a reason exists, and chooses the
 * red-pack button text and listener from the CompleteStatus ordinal.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.core.code.activity.NewcomerWelfareActivity;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.NewcomerItem;

import app.base.BaseRecyclerAdapter;
import app.list.NewcomerRewardClickListener;
import app.list.NewcomerRedPacketClickListener;
import app.list.ReceivedClickListener;
import app.list.RewardReasonClickListener;
import app.list.GoCompleteClickListener;
import app.list.ExpiredClickListener;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.task.model.CompleteStatus;
import app.util.TextHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AA_NewcomerWelfareAdapter extends BaseRecyclerAdapter {
    /**
     * Started in the constructor; it runs on its own thread, not the UI thread.
     */
    public Timer refreshTimer;
    public boolean refreshing;
    public NewcomerWelfareActivity activity;

    public AA_NewcomerWelfareAdapter(NewcomerWelfareActivity activity) {
        super(activity);
        this.activity = activity;
        refreshTimer = new Timer();
        // First tick after 1 s, then every 1 s. An item at 3 goes 3→2→1→0; the refresh is posted
        // on the tick that reads 1 and runs 1 s later on the main thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // data may be null before the first load, hence the check.
                List<NewcomerItem> items = data;
                if(items != null) {
                    for (NewcomerItem newcomerItem : items) {
                        if(newcomerItem.getProhibitReceiveSeconds() > 0) {
                            if(newcomerItem.getProhibitReceiveSeconds() == 1) {
                                AppGlobal.getInstance().mainHandler.postDelayed(activity::refresh, 1000);
                            }
                            newcomerItem.setProhibitReceiveSeconds(newcomerItem.getProhibitReceiveSeconds() - 1);
                        }
                    }
                }
            }
        }, 1000, 1000);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View viewLayout) {
        return new NewcomerWelfareHolder(viewLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__newcomer_welfare;
    }

    public class NewcomerWelfareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.num_tv)
        public TextView numTv;
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.get_red_pack)
        public TextView getRedPack;
        @BindView(R.id.money_tv)
        public TextView money_tv;

        public NewcomerWelfareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final NewcomerWelfareHolder holderViewHolder = ((NewcomerWelfareHolder) holder);
        final NewcomerItem item = (NewcomerItem) data.get(position);

        holderViewHolder.numTv.setText(item.getSortIdx());
        holderViewHolder.titleTv.setText(item.getTitle());
        holderViewHolder.contentTv.setText(item.getRemark());
        // Example: a reward of 5 is shown as "+5元".
        holderViewHolder.money_tv.setText(String.format("+%s元", item.getRewardMoney()));
        if(!TextUtils.isEmpty(item.getReason())){
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // drawable's minimum size first.
            Drawable rightRes = AppUtils.getDrawableRes(2131624307);
            rightRes.setBounds(0, 0, rightRes.getMinimumWidth(), rightRes.getMinimumHeight());
            holderViewHolder.money_tv.setCompoundDrawables(null, null, rightRes, null);
            holderViewHolder.money_tv.setCompoundDrawablePadding(AppUtils.dpToPx(5));
            holderViewHolder.money_tv.setOnClickListener(new RewardReasonClickListener(this, item));
        }else {
            // Items without a reason get the icon cleared, since a recycled view may still carry
            // it.
            holderViewHolder.money_tv.setCompoundDrawables(null, null,null,null);

        }
        // The activity's single dialog; it must exist before type 6 items in the claimed or ready
        // states are bound.
        InfoDialog infoDialog = activity.infoDialog;

        // The cases match on ordinal, so they depend on CompleteStatus declaration order.
        CompleteStatus status = CompleteStatus.getStatusByStatusStr(item.getStatus());
        switch (status.ordinal()){
            case 3: // expired
                TextHelper.setTextColorFromRes(context, 2131099807, holderViewHolder.getRedPack);
                holderViewHolder.getRedPack.setText("已过期");
                holderViewHolder.getRedPack.setEnabled(false);
                holderViewHolder.getRedPack.setOnClickListener(new ExpiredClickListener(this, position, item));
                break;
            case 2: // already claimed
                // If a type 6 item turns claimed while its dialog is open, the dialog's text is
                // updated in place.
                if(item.getType() == 6 && infoDialog.isShowing()){
                    if(infoDialog.content_tv != null)
                        infoDialog.content_tv.setText("奖励已发放。");
                }
                TextHelper.setTextColorFromRes(context, 2131099807, holderViewHolder.getRedPack);
                holderViewHolder.getRedPack.setText("已领取");
                holderViewHolder.getRedPack.setEnabled(false);
                holderViewHolder.getRedPack.setOnClickListener(new ReceivedClickListener(this, position, item));
                break;
            case 0: // still to be completed
                holderViewHolder.getRedPack.setTextColor(0xffffffff);
                holderViewHolder.getRedPack.setText("去完成");
                holderViewHolder.getRedPack.setEnabled(true);
                holderViewHolder.getRedPack.setOnClickListener(new GoCompleteClickListener(this, position, item));
                break;
            case 1: // ready to claim
                holderViewHolder.getRedPack.setTextColor(0xffffffff);
                holderViewHolder.getRedPack.setText("领红包");
                holderViewHolder.getRedPack.setEnabled(true);
                // Type 6 items load their reason into the shared dialog and get a listener holding
                // that dialog; other types use the red-packet listener.
                if(item.getType() == 6) {
                    infoDialog.setContent(item.getReason());
                    holderViewHolder.getRedPack.setOnClickListener(new NewcomerRewardClickListener(this, item, infoDialog, position));
                }else
                    holderViewHolder.getRedPack.setOnClickListener(new NewcomerRedPacketClickListener(this, position, item));
                break;
        }


    }
}
