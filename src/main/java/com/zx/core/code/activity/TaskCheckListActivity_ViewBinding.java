/*
 * Binds TaskCheckListActivity's tab bar, pager, batch-action controls and title buttons from a
 * layout, and clears them again in unbind. Every id resolves through the com.king.zxing R class
 * imported here. The title-right button's action depends on the pager's current tab: some tabs
 * toggle the activity's edit mode, and one opens an export screen. unbind may be called only once;
 * a repeat throws IllegalStateException.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.king.zxing.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class TaskCheckListActivity_ViewBinding implements Unbinder {
  public TaskCheckListActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View titleRightView;

  public View backView;

  public TaskCheckListActivity_ViewBinding(final TaskCheckListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", QMUITabSegment.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.oneClickPass_tv = Utils.findRequiredViewAsType(source, R.id.oneClickPass_tv, "field 'oneClickPass_tv'", TextView.class);
    // oneClickPass_layout and selectAll are bound as plain View, with no type cast.
    target.oneClickPass_layout = Utils.findRequiredView(source, R.id.oneClickPass_layout, "field 'oneClickPass_layout'");
    target.selectAll = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll'");
    target.selectAll_tv = Utils.findRequiredViewAsType(source, R.id.selectAll_tv, "field 'selectAll_tv'", TextView.class);
    target.selectedCheckBox = Utils.findRequiredViewAsType(source, R.id.selectedCheckBox, "field 'selectedCheckBox'", SmoothCheckBox.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'rightTv'");
    target.title_right_tv = Utils.castView(view, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tabs 0 and 2 toggle edit mode and tab 1 opens the export screen. Any other index, such
        // as 3, matches neither branch and does nothing.
        int currentItem = target.viewpager.getCurrentItem();
        if (currentItem != 0 && currentItem != 2) {
          // The passed tab exports its data instead of batch handling
          if (currentItem == 1) {
            Intent intent = new Intent(target, ExportDataActivity.class);
            // The activity's managerTask travels to the export screen as an intent extra under the
            // "managerTask" key.
            intent.putExtra("managerTask", target.managerTask);
            target.startActivity(intent);
          }
        } else {
          target.setEditMode(!target.editMode);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    TaskCheckListActivity target = this.target;
    // Calling unbind a second time reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.oneClickPass_tv = null;
    target.oneClickPass_layout = null;
    target.selectAll = null;
    target.selectAll_tv = null;
    target.selectedCheckBox = null;
    target.title_right_tv = null;

    // The listeners capture target, so clearing them lets the views stop referencing the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
