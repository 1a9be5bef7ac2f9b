/*
 * Binds the report screen's tab layout and pager into TipOffActivity and wires the back button and
 * the title-right button. The title-right button opens the report rules web page. unbind clears
 * the bound fields and detaches both click listeners.
 */
package com.zx.core.code.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout;
import com.king.zxing.R;

import app.helper.AppHelper;

import java.util.HashMap;

public class TipOffActivity_ViewBinding implements Unbinder {
  public TipOffActivity target;

  public View backView;

  public View titleRightView;

  public TipOffActivity_ViewBinding(final TipOffActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    // Opens the H5 rules page, passing "prosecution_rule" as the type and a title string as
    // parameters.
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.title_right_tv, "method 'title_right_tv'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        HashMap<String, String> pms = new HashMap<>();
        pms.put("type", "prosecution_rule");
        pms.put("title", "举报维权规则");
        AppHelper.openH5Page(target, "pages/rules/req-rules", pms);
      }
    });
  }

  @Override
  public void unbind() {
    TipOffActivity target = this.target;
    // Fails fast on a second unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // Listeners are cleared before the view references are dropped, so the listeners no longer
    // hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
