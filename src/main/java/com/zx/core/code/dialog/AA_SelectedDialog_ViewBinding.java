/*
 * Binds the selection sheet's four TextViews and routes clicks on scan, save and cancel to the
 * dialog's onClick through debouncing listeners. unbind undoes both the field bindings and the
 * listeners.
 */
package com.zx.core.code.dialog;
import com.yjhb.android.feibang.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AA_SelectedDialog_ViewBinding implements Unbinder {
  public AA_SelectedDialog target;

  /**
   * These views are kept so that unbind can detach their listeners after the dialog's fields are
   * nulled.
   */
  public View scanView;
  public View saveView;
  public View cancelView;

  public AA_SelectedDialog_ViewBinding(final AA_SelectedDialog target, View source) {
    this.target = target;

    View view;
    // The error message names both the field and the method, so a missing view reports both places
    // it was needed.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onClick'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", TextView.class);
    scanView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap reports only one choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_tv is bound for display only and gets no click handler.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbinding can happen only once. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AA_SelectedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan = null;
    target.title_tv = null;
    target.save = null;
    target.cancel = null;

    // Removing the listeners means the views no longer point back at the dialog once it is
    // unbound.
    scanView.setOnClickListener(null);
    scanView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
