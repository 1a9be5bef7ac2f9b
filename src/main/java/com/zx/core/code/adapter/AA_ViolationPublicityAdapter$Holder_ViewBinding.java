/*
 * Wires the six view fields of a violation-publicity row holder to the row layout and releases
 * them in unbind. ButterKnife.bind in the holder constructor finds this class by name. The lookups
 * throw IllegalStateException when a view is missing or has the wrong type.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;

public class AA_ViolationPublicityAdapter$Holder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so a second unbind throws.
     */
    public AA_ViolationPublicityAdapter.Holder target;

    public AA_ViolationPublicityAdapter$Holder_ViewBinding(AA_ViolationPublicityAdapter.Holder target, View source) {
        this.target = target;
        // Each quoted field name appears in the exception message if its lookup fails.
        target.userTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.user_tv, "field 'userTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.content_tv, "field 'contentTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.state_tv, "field 'stateTv'", TextView.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.bg_layout, "field 'bgLayout'", ConstraintLayout.class);
        target.date_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.date_tv, "field 'date_tv'", TextView.class);
        // line is declared as a plain View, so the untyped lookup is used.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        AA_ViolationPublicityAdapter.Holder target = this.target;
        // Guards against a repeated unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.userTv = null;
        target.contentTv = null;
        target.stateTv = null;
        target.bgLayout = null;
        target.date_tv = null;
        target.line = null;
    }
}
