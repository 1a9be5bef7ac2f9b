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

  public AA_MyTaskListAdapter$MyTaskListHolder_ViewBinding(AA_MyTaskListAdapter.MyTaskListHolder target,
      View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, 2131297043, "field 'headIv'", CircleImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, 2131298326, "field 'userTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, 2131296692, "field 'dateTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, 2131296492, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, 2131296493, "field 'btn2'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, 2131297366, "field 'moneyTv'", TextView.class);
    target.lookDetail_tv = Utils.findRequiredViewAsType(source, 2131297304, "field 'lookDetail_tv'", TextView.class);
    ConstraintLayout bgLayout = Utils.findRequiredViewAsType(source, 2131296442, "field 'bgLayout'", ConstraintLayout.class);
    target.btn_3 = Utils.findRequiredView(source, 2131296494, "field 'btn_3'");
    target.bottom_tips_tv = Utils.findRequiredViewAsType(source, 2131296468, "field 'bottom_tips_tv'", TextView.class);
    target.bottom_tips2_tv = Utils.findRequiredViewAsType(source, 2131296467, "field 'bottom_tips2_tv'", TextView.class);
    target.btn3_state_tv = Utils.findRequiredViewAsType(source, 2131296476, "field 'btn3_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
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
