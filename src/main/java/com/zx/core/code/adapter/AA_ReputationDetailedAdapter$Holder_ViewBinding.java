package com.zx.core.code.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AA_ReputationDetailedAdapter$Holder_ViewBinding implements Unbinder {
  public AA_ReputationDetailedAdapter.Holder target;

  public AA_ReputationDetailedAdapter$Holder_ViewBinding(AA_ReputationDetailedAdapter.Holder target,
      View source) {
    this.target = target;

    target.remarkTv = Utils.findRequiredViewAsType(source, 2131297724, "field 'remarkTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, 2131296692, "field 'dateTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, 2131298329, "field 'valueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_ReputationDetailedAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkTv = null;
    target.dateTv = null;
    target.valueTv = null;
  }
}
