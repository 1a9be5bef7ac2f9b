/*
 * Binds the remark, date and value text views of a reputation-history row holder by id. Unbind
 * nulls the same three fields and releases the holder, so it may run only once.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AA_ReputationDetailedAdapter$Holder_ViewBinding implements Unbinder {
  public AA_ReputationDetailedAdapter.Holder target;

  public AA_ReputationDetailedAdapter$Holder_ViewBinding(AA_ReputationDetailedAdapter.Holder target,
      View source) {
    this.target = target;

    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_ReputationDetailedAdapter.Holder target = this.target;
    // Clearing is one-shot; a repeated call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkTv = null;
    target.dateTv = null;
    target.valueTv = null;
  }
}
