/*
 * Binds the start time, date, repeat type, on/off switch and duration text of a scheduled-timer
 * row into the holder. The constructor assigns each view by id. Unbind nulls all five fields and
 * releases the holder, and a repeated unbind throws.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AA_TimerAdapter$Holder_ViewBinding implements Unbinder {
  public AA_TimerAdapter.Holder target;

  public AA_TimerAdapter$Holder_ViewBinding(AA_TimerAdapter.Holder target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // The switch must be an android.widget.Switch; any other view type makes the lookup throw.
    target.switchOnOff = Utils.findRequiredViewAsType(source, R.id.switch_on_off, "field 'switchOnOff'", Switch.class);
    target.time_length_tv = Utils.findRequiredViewAsType(source, R.id.time_length_tv, "field 'time_length_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_TimerAdapter.Holder target = this.target;
    // The null check makes clearing one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.dateTv = null;
    target.typeTv = null;
    target.switchOnOff = null;
    target.time_length_tv = null;
  }
}
