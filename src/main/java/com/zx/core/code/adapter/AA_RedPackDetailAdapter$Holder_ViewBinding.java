/*
 * Binds the four row views of a red-pack detail holder by id, then clears them on request. The
 * constructor looks each view up in the inflated row and assigns it into the holder's public
 * fields. Unbind nulls those fields and drops the holder reference, so each binding can be cleared
 * only once.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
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

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_RedPackDetailAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
