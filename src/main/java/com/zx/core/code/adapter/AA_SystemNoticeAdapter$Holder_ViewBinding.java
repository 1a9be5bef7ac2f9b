/*
 * Looks up the title, date and content views of a system-notice row, but stores only date and
 * content in the holder. The title lookup still enforces that a TextView with that id exists.
 * Unbind clears those same two fields and may run only once.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.util.Objects;

public class AA_SystemNoticeAdapter$Holder_ViewBinding implements Unbinder {
  public AA_SystemNoticeAdapter.Holder target;

  public AA_SystemNoticeAdapter$Holder_ViewBinding(AA_SystemNoticeAdapter.Holder target,
      View source) {
    this.target = target;

    // The result is kept only in a local variable, so this line serves solely as the required-view
    // check.
    TextView titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // This throws NullPointerException for a null holder before the remaining lookups run.
    Objects.requireNonNull(target);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", ReadMoreTextView.class);
  }

  @Override
  public void unbind() {
    AA_SystemNoticeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only dateTv and contentTv are cleared, matching the two fields assigned in the constructor.
    target.dateTv = null;
    target.contentTv = null;
  }
}
