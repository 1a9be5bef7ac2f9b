/*
 * Binds followed or subscribed users into cards, with listType choosing which timestamp is shown
 * and whether the action button appears. An optional shopTheme, assigned from outside before
 * binding, recolors the text, the button and the card; while it is null the layout's own colors
 * stay. Any exception during binding is swallowed, so a row can be left partly filled.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Follow;
import com.zx.core.code.entity.ShopTheme;

import app.image.CommonUtilsKt;
import app.list.FollowClickListener;
import app.net.core.DateUtils;
import app.base.BaseRecyclerAdapter;

public class FollowAdapter extends BaseRecyclerAdapter {
    /**
     * Read on each bind, so a change affects only rows bound afterwards unless the list is
     * refreshed.
     */
    public ShopTheme shopTheme;
    /**
     * 1 shows the follow time and the button, 2 shows the subscribe time and hides the button;
     * other values set neither.
     */
    public int listType;

    public FollowAdapter(Context context, int listType) {
        super(context);
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        // Everything from reading the item to theming runs in one try block, so a null time, a
        // non-Follow entry or a bad color string throws and skips the remaining steps for this row
        // only.
        try {
            Follow follow = (Follow) data.get(position);
            Glide.with(context).load(follow.getAvatar()).apply(new RequestOptions().placeholder(2131624282)).into(viewHolder.headIv);
            if (listType == 1) {
                // The date is formatted from epoch milliseconds as yyyy-MM-dd.
                viewHolder.dateTv.setText(DateUtils.formatMillis(follow.getFollowTime().getTime(), "yyyy-MM-dd"));
                viewHolder.buttonTv.setVisibility(View.VISIBLE);
            } else if (listType == 2) {
                viewHolder.dateTv.setText(DateUtils.formatMillis(follow.getSubscribeTime().getTime(), "yyyy-MM-dd"));
                viewHolder.buttonTv.setVisibility(View.GONE);
            }
            viewHolder.titleTv.setText(follow.getNickName());
            // The listener gets this adapter, the position and the Follow, and replaces any
            // listener left from the holder's earlier row.
            viewHolder.buttonTv.setOnClickListener(new FollowClickListener(this, position, follow));

            if (shopTheme != null) {
                // Text and button theming runs only when the panel font color is non-empty. The
                // highlight color is parsed in the same block without its own emptiness check, so
                // an unparsable highlight value throws, and the catch then skips the rest, card
                // color included.
                if (!TextUtils.isEmpty(shopTheme.getTaskPanelFontColor())) {
                    //任务面板字体颜色
                    int fontColor = Color.parseColor(shopTheme.getTaskPanelFontColor());
                    //高亮字体颜色
                    int highLightFontColor = Color.parseColor(shopTheme.getHighlightFontColor());
                    viewHolder.dateTv.setTextColor(fontColor);
                    viewHolder.titleTv.setTextColor(fontColor);
                    viewHolder.buttonTv.setTextColor(highLightFontColor);
                    PaintDrawable drawable = new PaintDrawable();
                    // A new rounded drawable is built on each bind with a radius of 20 times
                    // getSizeA, and SRC mode paints it entirely in the font color.
                    drawable.setCornerRadius(CommonUtilsKt.getSizeA() * 20);
                    drawable.setColorFilter(fontColor, PorterDuff.Mode.SRC);
                    viewHolder.buttonTv.setBackground(drawable);
                    // The secondary label uses the font color at 55% opacity.
                    viewHolder.tv1.setTextColor(CommonUtilsKt.withAlpha(fontColor, 0.55f));
                }
                // The card background has its own check, so it is applied even when no font color
                // is set.
                if (!TextUtils.isEmpty(shopTheme.getTaskPanelBgColor()))
                    viewHolder.cardview.setCardBackgroundColor(Color.parseColor(shopTheme.getTaskPanelBgColor()));
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_follow;
    }

    @SuppressWarnings("WeakerAccess")
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        public ImageView headIv;
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.date_tv)
        public TextView dateTv;
        @BindView(R.id.button_tv)
        public TextView buttonTv;
        @BindView(R.id.cardview)
        public CardView cardview;
        @BindView(R.id.tv1)
        public TextView tv1;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
