/*
 * Looks up the activity's frame container and title bar inside a root view, stores them in its
 * fields, and clears those fields on unbind.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;
import com.zx.core.code.view.TitleLayout;

public class WebViewActivity_ViewBinding implements Unbinder {

  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fields never
    // end up null here.
    target.content_fl = Utils.findRequiredViewAsType(view, R.id.content_fl, "field 'content_fl'", FrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'titleView'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call fails here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_fl = null;
    target.titleView = null;
  }
}
