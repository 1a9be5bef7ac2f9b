package com.zx.core.code.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;

public class AA_TipOffAdapter$TipOffHolder_ViewBinding implements Unbinder {

    public AA_TipOffAdapter.TipOffHolder target;

    public AA_TipOffAdapter$TipOffHolder_ViewBinding(AA_TipOffAdapter.TipOffHolder target, View source) {
        this.target = target;
        target.headIv = Utils.findRequiredViewAsType(source, 2131297043, "field 'headIv'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, 2131297454, "field 'nicknameTv'", TextView.class);
        target.srcTv = Utils.findRequiredViewAsType(source, 2131297943, "field 'srcTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, 2131298117, "field 'timeTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, 2131297957, "field 'stateTv'", TextView.class);
        target.plea = Utils.findRequiredViewAsType(source, 2131297583, "field 'plea'", LinearLayout.class);
        target.lookOver_tv = Utils.findRequiredViewAsType(source, 2131297305, "field 'lookOver_tv'", TextView.class);
        target.button2_tv = Utils.findRequiredViewAsType(source, 2131296507, "field 'button2_tv'", TextView.class);
        target.button3_tv = Utils.findRequiredViewAsType(source, 2131296508, "field 'button3_tv'", TextView.class);
        target.plea_tv = Utils.findRequiredViewAsType(source, 2131297584, "field 'plea_tv'", TextView.class);
        target.continue_ll = Utils.findRequiredViewAsType(source, 2131296644, "field 'continue_ll'", LinearLayout.class);
        target.review = Utils.findRequiredViewAsType(source, 2131297758, "field 'review'", LinearLayout.class);
        target.retrial_tips_tv = Utils.findRequiredViewAsType(source, 2131297756, "field 'retrial_tips_tv'", TextView.class);
        target.complaint_ll = Utils.findRequiredViewAsType(source, 2131296611, "field 'complaint_ll'", LinearLayout.class);
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
        target.red_dot = Utils.findRequiredView(source, 2131297698, "field 'red_dot'");
        target.button4_tv = Utils.findRequiredViewAsType(source, 2131296509, "field 'button4_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AA_TipOffAdapter.TipOffHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headIv = null;
        target.nicknameTv = null;
        target.srcTv = null;
        target.timeTv = null;
        target.stateTv = null;
        target.plea = null;
        target.lookOver_tv = null;
        target.button2_tv = null;
        target.button3_tv = null;
        target.plea_tv = null;
        target.continue_ll = null;
        target.review = null;
        target.retrial_tips_tv = null;
        target.complaint_ll = null;
        target.tips_tv = null;
        target.red_dot = null;
        target.button4_tv = null;
    }
}
