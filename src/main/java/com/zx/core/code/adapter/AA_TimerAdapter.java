/*
 * Lists scheduled timers with a start time, a start day, a duration, a daily-or-once type and an
 * on/off switch. Rows are read by position from the typed data list. Each switch gets a listener
 * that receives the adapter, the position and the timer. Any exception while binding a row is
 * caught, so that row simply stops filling at the failing step.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.core.code.entity.Timer;

import app.list.SwitchCheckedListener;
import app.base.BaseRecyclerAdapter;

public class AA_TimerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Timer> {

    public AA_TimerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        try {
            Timer timer = data.get(position);
            holder.timeTv.setText(timer.getStartTime());
            holder.dateTv.setText("设置日期 " + timer.getStartDay());

            // Hours below 1 hide the duration line: 0 hides it, while 2 shows "置顶时长:2小时".
            if(timer.getHours()<1){
                holder.time_length_tv.setVisibility(View.GONE);
            }else{
                holder.time_length_tv.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so it is already correct if a later
            // bind shows it.
            holder.time_length_tv.setText("置顶时长:"+timer.getHours()+"小时");
            // Only isLoop == 1 shows the daily label; any other value shows the one-time label.
            holder.typeTv.setText(timer.getIsLoop() == 1 ? "每天" : "一次");
            // The old listener is removed first, so the setChecked call below cannot fire the
            // listener left over from whichever row last used this recycled holder.
            holder.switchOnOff.setOnCheckedChangeListener(null);
            // State 0 is shown as switched on; any other state shows it as off.
            holder.switchOnOff.setChecked(timer.getState() == 0);
            holder.switchOnOff.setOnCheckedChangeListener(new SwitchCheckedListener(this, position, timer));
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__timer;
    }

    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.time_tv) public TextView timeTv;
        @BindView(R.id.date_tv) public TextView dateTv;
        @BindView(R.id.type_tv) public TextView typeTv;
        @BindView(R.id.switch_on_off) public Switch switchOnOff;
        @BindView(R.id.time_length_tv) public TextView time_length_tv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
