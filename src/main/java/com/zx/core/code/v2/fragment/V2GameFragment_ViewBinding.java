/*
 * Binds V2GameFragment's emptyView: the constructor finds R.id.emptyView in the given root view
 * and assigns it, and unbind sets it back to null.
 */
package com.zx.core.code.v2.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyView;
import com.yjhb.android.feibang.R;

public class V2GameFragment_ViewBinding implements Unbinder {
  public V2GameFragment target;

  public V2GameFragment_ViewBinding(V2GameFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    V2GameFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
