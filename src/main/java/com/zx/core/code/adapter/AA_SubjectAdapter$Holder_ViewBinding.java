/*
 * Binds a quiz-option row's label text and its hook-mark view by id into the holder. Unbind nulls
 * both and releases the holder, and throws if called again.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.DrawHookView;

public class AA_SubjectAdapter$Holder_ViewBinding implements Unbinder {
  public AA_SubjectAdapter.Holder target;

  public AA_SubjectAdapter$Holder_ViewBinding(AA_SubjectAdapter.Holder target, View source) {
    this.target = target;

    target.selectedTv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selectedTv'", TextView.class);
    // The hook must be a DrawHookView, because the adapter resets its animation fields directly.
    target.hook = Utils.findRequiredViewAsType(source, R.id.hook, "field 'hook'", DrawHookView.class);
  }

  @Override
  public void unbind() {
    AA_SubjectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedTv = null;
    target.hook = null;
  }
}
