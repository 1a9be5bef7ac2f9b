/*
 * Looks up the required icon image view of a reputation row by id; the lookup throws if no view
 * with that id exists or it is not an ImageView.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AA_ReputationAdapter$Holder_ViewBinding implements Unbinder {
  public AA_ReputationAdapter$Holder_ViewBinding(AA_ReputationAdapter$Holder target,
      View source) {
    ImageView iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
