/*
 * Lists violation records held as fastjson JSONObjects, one row each, showing user id, reason,
 * penalty and creation time. onBindViewHolder first picks the row background and divider from the
 * row's place in the list. It then fills the text from the record's userId, reason, punish and
 * createdTime keys.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

import app.base.BaseRecyclerAdapter;
import app.util.TextHelper;

public class AA_ViolationPublicityAdapter extends BaseRecyclerAdapter {
    @Override
    public int getLayoutId() {
        return R.layout.item_aa__violation_publicity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new Holder(view);
    }

    public AA_ViolationPublicityAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder xzHolder = (Holder) holder;

        // Position picks the background: the last of several rows, a lone row, the first of
        // several, or a middle row, which gets white. With 3 rows, row 0 gets the first-row style,
        // row 1 white and row 2 the last-row style. The divider is hidden on the last or only row.
        // The position != 0 test lets a single row fall through to the second branch.
        if (position == (data.size() - 1) && position != 0) {
            xzHolder.bgLayout.setBackgroundResource(2131230963);
            xzHolder.line.setVisibility(View.GONE);
        } else if (position == 0 && data.size() == 1) {
            xzHolder.bgLayout.setBackgroundResource(2131230975);
            xzHolder.line.setVisibility(View.GONE);
        } else if (position == 0) {
            xzHolder.bgLayout.setBackgroundResource(2131230974);
            xzHolder.line.setVisibility(View.VISIBLE);
        } else {
            xzHolder.bgLayout.setBackgroundResource(R.color.white);
            xzHolder.line.setVisibility(View.VISIBLE);
        }

        TextView userTv = xzHolder.userTv;
        StringBuilder stringBuilder = TextHelper.stringToBuilder("违规ID：");
        TextHelper.appendJsonStringToView((JSONObject) item, "userId", stringBuilder, userTv);
        // The reason view is hidden when the reason is null or empty; the reason is still passed
        // to appendJsonStringToView below.
        if (TextUtils.isEmpty(((JSONObject) item).getString("reason"))) {
            xzHolder.contentTv.setVisibility(View.GONE);
        } else {
            xzHolder.contentTv.setVisibility(View.VISIBLE);
        }

        TextView contentTv = xzHolder.contentTv;
        StringBuilder stringBuilder1 = TextHelper.stringToBuilder("原因：");
        TextHelper.appendJsonStringToView((JSONObject) item, "reason", stringBuilder1, contentTv);
        // penalty and creation time are shown as the raw strings stored under the punish and
        // createdTime keys.
        xzHolder.stateTv.setText(((JSONObject) item).getString("punish"));
        xzHolder.date_tv.setText(((JSONObject) item).getString("createdTime"));
    }

    /**
     * Holder with six annotated views, filled by ButterKnife.bind through the generated binding
     * class.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_tv)
        public TextView userTv;
        @BindView(R.id.content_tv)
        public TextView contentTv;
        @BindView(R.id.state_tv)
        public TextView stateTv;
        @BindView(R.id.bg_layout)
        public ConstraintLayout bgLayout;
        @BindView(R.id.date_tv)
        public TextView date_tv;
        @BindView(com.king.zxing.R.id.line)
        public View line;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
