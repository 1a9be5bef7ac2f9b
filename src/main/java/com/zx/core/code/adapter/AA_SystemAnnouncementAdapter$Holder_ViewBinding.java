/*
 * Binds the title, date, content, "more" layout, unread red dot and divider of an announcement row
 * into the holder. The constructor assigns each view in turn, and unbind nulls all six and
 * releases the holder. A second unbind throws because target is already null.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;

public class AA_SystemAnnouncementAdapter$Holder_ViewBinding implements Unbinder {
  public AA_SystemAnnouncementAdapter.Holder target;

  public AA_SystemAnnouncementAdapter$Holder_ViewBinding(AA_SystemAnnouncementAdapter.Holder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.date_tv, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.more_layout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.more_layout, "field 'more_layout'", LinearLayout.class);
    // The red dot and the divider are bound as plain View, so the untyped lookup is used with no
    // class check.
    target.notice_red_dot = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.notice_red_dot, "field 'notice_red_dot'");
    // The divider id comes from the imported R class, while every other id above is written with
    // the app's fully qualified R.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    AA_SystemAnnouncementAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.contentTv = null;
    target.more_layout = null;
    target.notice_red_dot = null;
    target.line = null;
  }
}
