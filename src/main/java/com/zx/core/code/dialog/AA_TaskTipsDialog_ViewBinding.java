/*
 * Binds the tips dialog's checkbox and two buttons and attaches debounced listeners that forward
 * button clicks to onClick. unbind clears the fields and removes the listeners.
 */
package com.zx.core.code.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.king.zxing.R;

public class AA_TaskTipsDialog_ViewBinding implements Unbinder {
  public AA_TaskTipsDialog target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  public View button1View;
  public View button2View;

  public AA_TaskTipsDialog_ViewBinding(final AA_TaskTipsDialog target, View source) {
    this.target = target;

    View view;
    // The checkbox gets no listener; its state is read only when the dialog is dismissed.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", TextView.class);
    button1View = view;
    // The debouncing listener ignores repeat taps in quick succession, so a double tap opens the
    // page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", TextView.class);
    button2View = view;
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
    AA_TaskTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.button1 = null;
    target.button2 = null;

    // Removing the listeners means the buttons stop forwarding clicks to the unbound dialog.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
  }
}
