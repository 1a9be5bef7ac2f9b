/*
 * Binds InfoDialog's title and content views and makes the close icon dismiss the dialog. unbind
 * undoes this once; a second call throws.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InfoDialog_ViewBinding implements Unbinder {
  public InfoDialog target;

  /**
   * Kept only so unbind can remove its listener.
   */
  public View closeView;

  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    this.target = target;

    View view;
    // The close icon is required, and its type is checked as ImageView, but it is stored only as a
    // View. A debounced tap calls dismiss on the dialog.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'closeIv'");
    Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // Clearing the target first makes a second unbind throw. The title and content fields are then
    // nulled and the close listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.title_tv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
