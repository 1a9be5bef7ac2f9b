package com.zx.core.code.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;

public class AA_RedPackDetailAdapter$Holder_ViewBinding implements Unbinder {
  public AA_RedPackDetailAdapter.Holder target;

  public AA_RedPackDetailAdapter$Holder_ViewBinding(AA_RedPackDetailAdapter.Holder target,
      View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, 2131297043, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, 2131297443, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131298117, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, 2131297366, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_RedPackDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
