package com.zx.core.code.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysaro.android.zxlib.view.LoadMoreListView;
import com.yjhb.android.feibang.R;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {

  public RechargeHistoryActivity target;

  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View view) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_empty = Utils.findRequiredView(view, R.id.layout_empty, "field 'layout_empty'");
    target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.layout_empty = null;
    target.listView = null;
  }
}
