/*
 * Shows reputation-point history rows: a remark, a creation time to the minute, and a signed point
 * change coloured by type. The base adapter supplies the layout id and the list, and each row is
 * read by position from data. Any failure while filling a row is caught and logged, so a bad entry
 * leaves that row's views as they were rather than stopping the list.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.core.code.entity.ReputationDetailed;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;
import app.net.core.LogUtils;

public class AA_ReputationDetailedAdapter extends BaseRecyclerAdapter {

    public AA_ReputationDetailedAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        // A null createTime or a non-ReputationDetailed entry lands in the catch below and is only
        // logged.
        try {
            ReputationDetailed detailed = (ReputationDetailed) data.get(position);
            // Concatenating with "" turns the remark into a string, so a null remark is shown as
            // the text "null".
            holder.remarkTv.setText(detailed.getRemark() + "");
            holder.dateTv.setText(DateUtils.formatMillis(detailed.getCreateTime().getTime(),"yyyy-MM-dd HH:mm"));
            // Type 0 is shown as a deduction, so num 5 reads "-5积分"; any other type reads "+5积分".
            // Each branch uses its own fixed colour resource id.
            if (detailed.getType() == 0) {
                holder.valueTv.setTextColor(context.getResources().getColor(2131099821));
                holder.valueTv.setText("-" +detailed.getNum() + "积分");
            } else {
                holder.valueTv.setTextColor(context.getResources().getColor(2131100045));
                holder.valueTv.setText("+" + detailed.getNum() + "积分");
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag,e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__reputation_detailed;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.remark_tv) public TextView remarkTv;
        @BindView(R.id.date_tv) public TextView dateTv;
        @BindView(R.id.value_tv) public TextView valueTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
