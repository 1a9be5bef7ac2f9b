/*
 * Shows one FlushRecord per RecyclerView row: the record's type picks a signed count and its
 * color, then the remark and creation time are written. createViewHolder wraps each row built from
 * item_flush_record in a holder that looks up the three text views once. onBindViewHolder then
 * fills them from the record held in the inherited item field.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.net.core.DateUtils;
import app.util.TextHelper;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.FlushRecord;

/**
 * 刷新记录列表项Adapter
 */
public class FlushRecordAdapter extends BaseRecyclerAdapter {
    public FlushRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new FlushRecordAdapter.FlushRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createViewHolder builds a FlushRecordViewHolder for every row of
        // this adapter.
        FlushRecordViewHolder holder2 = (FlushRecordViewHolder) holder;
        // Type 1 shows a plus sign, so count 3 gives "+3次". Type 2 gives "-3次" in black. Any other
        // type leaves the change text and its color as the recycled row had them.
        if(((FlushRecord) item).getType()==1){
            holder2.changeText.setText(TextHelper.stringToBuilder("+").append(((FlushRecord) item).getCount()).append("次").toString());

            TextHelper.setTextColorFromRes(context, 2131100043, holder2.changeText);
        }else if(((FlushRecord) item).getType()==2){
            holder2.changeText.setText(TextHelper.stringToBuilder("-").append(((FlushRecord) item).getCount()).append("次").toString());
            TextHelper.setTextColorFromRes(context, R.color.black, holder2.changeText);
        }

        holder2.remarkText.setText(((FlushRecord) item).getRemark());
        // The creation time is formatted in milliseconds with the pattern MM月dd日 HH:mm, so the
        // year is not shown.
        holder2.timeText.setText(DateUtils.formatMillis(((FlushRecord) item).getCreateTime().getTime(), "MM月dd日 HH:mm"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_flush_record;
    }

    /**
     * 列表项单元ViewHolder
     */
    public class FlushRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView changeText;
        public TextView timeText;
        public TextView remarkText;

        public FlushRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            changeText = itemView.findViewById(R.id.count_tv);
            timeText = itemView.findViewById(R.id.tv_modify_time);
            remarkText = itemView.findViewById(R.id.remark_tv);
        }
    }
}
