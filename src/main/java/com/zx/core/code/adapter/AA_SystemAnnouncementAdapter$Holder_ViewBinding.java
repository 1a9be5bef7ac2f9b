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

    target.titleTv = Utils.findRequiredViewAsType(source, 2131298145, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, 2131296692, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, 2131296642, "field 'contentTv'", TextView.class);
    target.more_layout = Utils.findRequiredViewAsType(source, 2131297377, "field 'more_layout'", LinearLayout.class);
    target.notice_red_dot = Utils.findRequiredView(source, 2131297470, "field 'notice_red_dot'");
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
