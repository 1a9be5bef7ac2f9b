/*
 * Shows the task steps being set up, one RecyclerView row per step, each with a 1-based number and
 * the step title. Every row is made clickable through a StepClickListener built from this adapter
 * and the row's TaskStep. Steps are read from the inherited data list by position.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.TaskStep;

public class StepAdapter extends BaseRecyclerAdapter {

    // 步骤设置项监听
    public StepActionListener stepListener;

    public StepAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new StepViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StepViewHolder holder2 = (StepViewHolder) holder;

        try {
            // A failed cast or an out-of-range index throws into the empty catch, leaving the row
            // as it was last bound.
            final TaskStep step = (TaskStep) data.get(position);

            // 数据
            holder2.titleText.setText(((TaskStep) data.get(position)).getTitle());
            // position + 1 is added as numbers before the join with the empty string, so position
            // 0 shows "1".
            holder2.indexText.setText(position + 1 + "");

            // 步骤设置项点击事件(修改步骤)
            holder2.itemView.setOnClickListener(new StepClickListener(this, step));
        } catch (Exception ex) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_step;
    }

    /**
     * 列表项单元ViewHolder
     */
    public class StepViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView indexText;

        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_task_guide);
            indexText = itemView.findViewById(R.id.tv_stock);
        }
    }

    /**
     * 发布-步骤设置项事件监听
     */
    public interface StepActionListener {
    }
}
