/*
 * Binds the views of one failed-task list row to the public TextView fields of a
 * TaskManagerFailHolder, and later releases them. The constructor looks up each required child of
 * the row view by id and stores it on the holder. unbind may run only once after that: it clears
 * the stored holder first, so a second call throws IllegalStateException, and then nulls every
 * field it set.
 */
package com.zx.core.code.adapter.taskmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;

/**
 * Built once per holder. The holder keeps its views until unbind is called on this object.
 */
public class TaskManagerFailAdapter$TaskManagerFailHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. unbind reads null here as "bindings already
   * cleared".
   */
  public TaskManagerFailAdapter.TaskManagerFailHolder holder;

  /**
   * Each required lookup fails if the row view lacks a TextView with that id. The quoted field
   * name is used in that failure's message, so the layout must provide every id listed here.
   */
  public TaskManagerFailAdapter$TaskManagerFailHolder_ViewBinding(
      TaskManagerFailAdapter.TaskManagerFailHolder holder,
      View source) {
    this.holder = holder;
    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    holder.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    holder.watchTv = Utils.findRequiredViewAsType(source, R.id.watch_tv, "field 'watchTv'", TextView.class);
    holder.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    holder.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
    TextView lastTv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'lastTv'", TextView.class);
    holder.lastNumTv = Utils.findRequiredViewAsType(source, R.id.last_num_tv, "field 'lastNumTv'", TextView.class);
    holder.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    TextView stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    holder.reEditTv = Utils.findRequiredViewAsType(source, R.id.reEdit_tv, "field 'reEditTv'", TextView.class);
    holder.apply_refund_tv = Utils.findRequiredViewAsType(source, R.id.apply_refund_tv, "field 'apply_refund_tv'", TextView.class);
    holder.addMoney_tv = Utils.findRequiredViewAsType(source, R.id.addMoney_tv, "field 'addMoney_tv'", TextView.class);
    holder.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    holder.tips2_tv = Utils.findRequiredViewAsType(source, R.id.tips2_tv, "field 'tips2_tv'", TextView.class);
    holder.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    holder.wait_num_tv = Utils.findRequiredViewAsType(source, R.id.wait_num_tv, "field 'wait_num_tv'", TextView.class);
    holder.copy_id_tv = Utils.findRequiredViewAsType(source, R.id.copy_id_tv, "field 'copy_id_tv'", TextView.class);
    holder.task_id = Utils.findRequiredViewAsType(source, R.id.task_id, "field 'task_id'", TextView.class);
    holder.ban_reason_tv = Utils.findRequiredViewAsType(source, R.id.ban_reason_tv, "field 'ban_reason_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is nulled before any view is cleared. Any
    // later call then sees null and throws instead of clearing twice.
    TaskManagerFailAdapter.TaskManagerFailHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields means the holder no longer refers to views that belong to a discarded
    // row.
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
