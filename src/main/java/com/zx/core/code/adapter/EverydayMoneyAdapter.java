/*
 * Fills one row of a red-packet list: the holder binds five views through ButterKnife, and each
 * bind copies the avatar, nickname, money, title and task title of a RedPackDetails into them.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.RedPackDetails;

import app.util.TextHelper;
import app.base.BaseRecyclerAdapter;

public class EverydayMoneyAdapter extends BaseRecyclerAdapter {
    public EverydayMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new EverydayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Values come from the item field, cast to RedPackDetails at each use; the position
        // argument is not read here.
        EverydayHolder viewHolder = (EverydayHolder) holder;

        String userName = ((RedPackDetails) item).getNickName();
        String title = ((RedPackDetails) item).getTitle();

        // Glide loads the avatar URL asynchronously into the circular image view and ties the
        // request to the adapter's context.
        Glide.with(context).load(((RedPackDetails) item).getAvatar()).into(viewHolder.headIv);
        viewHolder.nicknameTv.setText(userName);
        // The amount is wrapped as currency sign, amount, then 元, so a total of 5.0 shows as
        // ￥5.0元.
        viewHolder.moneyTv.setText(TextHelper.stringToBuilder("￥").append(((RedPackDetails) item).getTotalMoney()).append("元").toString());
        viewHolder.titleTv.setText(title);
        viewHolder.depictTv.setText(((RedPackDetails) item).getTaskTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_everyday_money;
    }

    public class EverydayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        public CircleImageView headIv;
        @BindView(R.id.nickname_tv)
        public TextView nicknameTv;
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.money_tv)
        public TextView moneyTv;
        @BindView(R.id.depict_tv)
        public TextView depictTv;

        public EverydayHolder(View view) {
            super(view);
            // Binding runs after super(view) so the annotated fields are filled from this row's
            // view before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
