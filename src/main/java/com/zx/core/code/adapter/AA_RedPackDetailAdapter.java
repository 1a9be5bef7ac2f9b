/*
 * Fills red-pack detail rows with an avatar, a name, a creation timestamp to the millisecond and
 * an amount. Rows whose user id matches the logged-in user are drawn in red and all others in
 * black. The base adapter inflates the layout from getLayoutId and hands the row to
 * createViewHolder. onBindViewHolder then fills the views that the holder's ButterKnife fields
 * point to.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.RedPackItem;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;

public class AA_RedPackDetailAdapter extends BaseRecyclerAdapter {

    public AA_RedPackDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        // Every value here comes from the inherited item field cast to RedPackItem, not from
        // data.get(position); the avatar loads asynchronously through Glide into the circular
        // view.
        Glide.with(context).load(((RedPackItem)item).getAvatar()).into(holder.headIv);
        holder.nameTv.setText(((RedPackItem)item).getNickName());
        // The pattern keeps milliseconds, so two grabs in the same second still show different
        // times.
        holder.timeTv.setText(DateUtils.formatMillis(((RedPackItem)item).getCreateTime().getTime(),"yyyy-MM-dd HH:mm:ss:SSS"));
        // The amount is printed at scale 2 with the yuan sign, so 1.5 shows as "1.50元".
        holder.moneyTv.setText(((RedPackItem)item).getMoney().setScale(2).toString()+"元");
        // Both branches set all three colours because holders are recycled; without the else
        // branch, a row that once showed the current user would stay red.
        if(((RedPackItem)item).getUserId().equals(App.user.getId())) {
            holder.nameTv.setTextColor(Color.RED);
            holder.moneyTv.setTextColor(Color.RED);
            holder.timeTv.setTextColor(Color.RED);
        }else{
            holder.nameTv.setTextColor(Color.BLACK);
            holder.moneyTv.setTextColor(Color.BLACK);
            holder.timeTv.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__red_pack_detail;
    }

    /**
     * The constructor calls ButterKnife.bind, which fills these annotated fields through the
     * matching view-binding class.
     */
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.head_iv) public com.sysaro.android.zxlib.view.CircleImageView headIv;
        @BindView(R.id.name_tv) public TextView nameTv;
        @BindView(R.id.time_tv) public TextView timeTv;
        @BindView(R.id.money_tv) public TextView moneyTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
