/*
 * Wires each view field of a tip-off row holder to its view in the row layout, and later releases
 * those fields. The constructor runs once per holder, through ButterKnife.bind in the holder's
 * constructor, which finds this class by the holder's binary name plus _ViewBinding. unbind clears
 * the same seventeen fields and the stored target, so it can run only once per binding.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;

public class AA_TipOffAdapter$TipOffHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. It is non-null from construction until unbind, which uses null as its
     * already-cleared marker.
     */
    public AA_TipOffAdapter.TipOffHolder target;

    public AA_TipOffAdapter$TipOffHolder_ViewBinding(AA_TipOffAdapter.TipOffHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // from source or the view has another type. A layout missing any of these ids therefore
        // fails when the holder is created, not later during binding.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.srcTv = Utils.findRequiredViewAsType(source, R.id.src_tv, "field 'srcTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        target.plea = Utils.findRequiredViewAsType(source, R.id.plea, "field 'plea'", LinearLayout.class);
        target.lookOver_tv = Utils.findRequiredViewAsType(source, R.id.lookOver_tv, "field 'lookOver_tv'", TextView.class);
        target.button2_tv = Utils.findRequiredViewAsType(source, R.id.button2_tv, "field 'button2_tv'", TextView.class);
        target.button3_tv = Utils.findRequiredViewAsType(source, R.id.button3_tv, "field 'button3_tv'", TextView.class);
        target.plea_tv = Utils.findRequiredViewAsType(source, R.id.plea_tv, "field 'plea_tv'", TextView.class);
        target.continue_ll = Utils.findRequiredViewAsType(source, R.id.continue_ll, "field 'continue_ll'", LinearLayout.class);
        target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", LinearLayout.class);
        target.retrial_tips_tv = Utils.findRequiredViewAsType(source, R.id.retrial_tips_tv, "field 'retrial_tips_tv'", TextView.class);
        target.complaint_ll = Utils.findRequiredViewAsType(source, R.id.complaint_ll, "field 'complaint_ll'", LinearLayout.class);
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
        // red_dot is declared as a plain View, so it needs no type check and uses the untyped
        // lookup.
        target.red_dot = Utils.findRequiredView(source, R.id.red_dot, "field 'red_dot'");
        target.button4_tv = Utils.findRequiredViewAsType(source, R.id.button4_tv, "field 'button4_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before the field is cleared, so the nulling below still
        // reaches the holder.
        AA_TipOffAdapter.TipOffHolder target = this.target;
        // A second unbind finds the field already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the holder's views, so any later call hits the check above.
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
