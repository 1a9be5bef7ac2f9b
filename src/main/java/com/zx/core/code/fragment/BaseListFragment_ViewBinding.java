/*
 * Connects a BaseListFragment to its inflated layout. The constructor finds nine views under the
 * given root by id and stores each one in a field of the fragment, and unbind sets those fields
 * back to null. unbind works only once per binding, because it drops its own reference to the
 * fragment first.
 */
package com.zx.core.code.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how a second unbind call is detected.
   */
  public BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing under
    // source or the view has another type. A layout that lacks one of these views therefore fails
    // at bind time, not at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    // layout_empty is stored as a plain View, so no type check is made.
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.clean_iv = Utils.findRequiredViewAsType(source, R.id.clean_iv, "field 'clean_iv'", ImageView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // Reading and clearing target before touching the fields makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tips_tv = null;
    target.search_et = null;
    target.search_layout = null;
    target.layout_empty = null;
    target.content_layout = null;
    target.clean_iv = null;
    target.header_layout = null;
  }
}
