/*
 * Extends the UpdateDialog binding. The base constructor binds the shared update views first, then
 * this adds ignore_tv and its click handler. unbind releases this part, then the base part.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.base.BaseDialog;

public class PlusUpdateDialog_ViewBinding extends UpdateDialog_ViewBinding {
  public PlusUpdateDialog target;

  /**
   * Kept so unbind can detach its listener.
   */
  public View ignoreView;

  public PlusUpdateDialog_ViewBinding(PlusUpdateDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ignore_tv, "field 'ignore_tv' and method 'onClickIgnore'");
    target.ignore_tv = Utils.castView(view, R.id.ignore_tv, "field 'ignore_tv'", TextView.class);
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // An ignore tap reports code 1 to the dialog's DialogClickListener; the base dialog's
        // progress_layout reports 0. With no listener set, the tap does nothing.
        BaseDialog dialog = target;
        BaseDialog.DialogClickListener onClickListener = dialog.onClickListener;
        if (onClickListener != null) {
          onClickListener.onClick(dialog, 1);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // This class's own target is cleared and checked here, and the base binding guards its own
    // copy in super.unbind.
    PlusUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ignore_tv = null;

    ignoreView.setOnClickListener(null);
    ignoreView = null;

    super.unbind();
  }
}
