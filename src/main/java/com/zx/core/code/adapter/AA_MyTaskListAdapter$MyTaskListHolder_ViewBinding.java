/*
 * Wires each view of one my-task list row into a MyTaskListHolder by looking its id up under the
 * row view and assigning it to the matching public field, and later clears those fields again. The
 * constructor has to run on the inflated row before any bind code reads the holder's fields.
 * unbind may run only once, because the second call finds target already null and throws.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;

public class AA_MyTaskListAdapter$MyTaskListHolder_ViewBinding implements Unbinder {
  public AA_MyTaskListAdapter.MyTaskListHolder target;

  /**
   * source is the row's root view, and every lookup searches its subtree.
   * Utils.findRequiredViewAsType throws if an id is absent or has the wrong type, and the quoted
   * string names the field in that message.
   */
  public AA_MyTaskListAdapter$MyTaskListHolder_ViewBinding(AA_MyTaskListAdapter.MyTaskListHolder target,
      View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.lookDetail_tv = Utils.findRequiredViewAsType(source, R.id.lookDetail_tv, "field 'lookDetail_tv'", TextView.class);
    ConstraintLayout bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", ConstraintLayout.class);
    // btn_3 is looked up as a plain View, matching the holder field's type, so no type check is
    // made for it.
    target.btn_3 = Utils.findRequiredView(source, R.id.btn_3, "field 'btn_3'");
    target.bottom_tips_tv = Utils.findRequiredViewAsType(source, R.id.bottom_tips_tv, "field 'bottom_tips_tv'", TextView.class);
    target.bottom_tips2_tv = Utils.findRequiredViewAsType(source, R.id.bottom_tips2_tv, "field 'bottom_tips2_tv'", TextView.class);
    target.btn3_state_tv = Utils.findRequiredViewAsType(source, R.id.btn3_state_tv, "field 'btn3_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets this call still clear every view
    // reference, while any later call hits the null check and throws.
    AA_MyTaskListAdapter.MyTaskListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.userTv = null;
    target.dateTv = null;
    target.tipsTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.moneyTv = null;
    target.lookDetail_tv = null;
    target.btn_3 = null;
    target.bottom_tips_tv = null;
    target.bottom_tips2_tv = null;
    target.btn3_state_tv = null;
  }
}
