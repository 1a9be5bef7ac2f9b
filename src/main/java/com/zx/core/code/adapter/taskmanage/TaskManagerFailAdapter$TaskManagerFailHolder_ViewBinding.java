package com.zx.core.code.adapter.taskmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;

public class TaskManagerFailAdapter$TaskManagerFailHolder_ViewBinding implements Unbinder {
  public TaskManagerFailAdapter.TaskManagerFailHolder holder;

  public TaskManagerFailAdapter$TaskManagerFailHolder_ViewBinding(
      TaskManagerFailAdapter.TaskManagerFailHolder holder,
      View source) {
    this.holder = holder;
    holder.nameTv = Utils.findRequiredViewAsType(source, 2131297443, "field 'nameTv'", TextView.class);
    holder.moneyTv = Utils.findRequiredViewAsType(source, 2131297366, "field 'moneyTv'", TextView.class);
    holder.watchTv = Utils.findRequiredViewAsType(source, 2131298371, "field 'watchTv'", TextView.class);
    holder.totalTv = Utils.findRequiredViewAsType(source, 2131298186, "field 'totalTv'", TextView.class);
    holder.successTv = Utils.findRequiredViewAsType(source, 2131297989, "field 'successTv'", TextView.class);
    TextView lastTv = Utils.findRequiredViewAsType(source, 2131297240, "field 'lastTv'", TextView.class);
    holder.lastNumTv = Utils.findRequiredViewAsType(source, 2131297238, "field 'lastNumTv'", TextView.class);
    holder.topTv = Utils.findRequiredViewAsType(source, 2131298178, "field 'topTv'", TextView.class);
    TextView stateTv = Utils.findRequiredViewAsType(source, 2131297957, "field 'stateTv'", TextView.class);
    holder.reEditTv = Utils.findRequiredViewAsType(source, 2131297671, "field 'reEditTv'", TextView.class);
    holder.apply_refund_tv = Utils.findRequiredViewAsType(source, 2131296402, "field 'apply_refund_tv'", TextView.class);
    holder.addMoney_tv = Utils.findRequiredViewAsType(source, 2131296370, "field 'addMoney_tv'", TextView.class);
    holder.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    holder.tips2_tv = Utils.findRequiredViewAsType(source, 2131298123, "field 'tips2_tv'", TextView.class);
    holder.time_tv = Utils.findRequiredViewAsType(source, 2131298117, "field 'time_tv'", TextView.class);
    holder.wait_num_tv = Utils.findRequiredViewAsType(source, 2131298365, "field 'wait_num_tv'", TextView.class);
    holder.copy_id_tv = Utils.findRequiredViewAsType(source, 2131296658, "field 'copy_id_tv'", TextView.class);
    holder.task_id = Utils.findRequiredViewAsType(source, 2131298036, "field 'task_id'", TextView.class);
    holder.ban_reason_tv = Utils.findRequiredViewAsType(source, 2131296428, "field 'ban_reason_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskManagerFailAdapter.TaskManagerFailHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.nameTv = null;
    holder.moneyTv = null;
    holder.watchTv = null;
    holder.totalTv = null;
    holder.successTv = null;
    holder.lastNumTv = null;
    holder.topTv = null;
    holder.reEditTv = null;
    holder.apply_refund_tv = null;
    holder.addMoney_tv = null;
    holder.tips_tv = null;
    holder.tips2_tv = null;
    holder.time_tv = null;
    holder.wait_num_tv = null;
    holder.copy_id_tv = null;
    holder.task_id = null;
    holder.ban_reason_tv = null;
  }
}
