/*
 * The binder that ButterKnife.bind creates for RewardView: its constructor finds both text views
 * in the inflated hierarchy and stores them in the target's fields, and unbind clears them.
 */
package com.zx.core.code.view;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RewardView_ViewBinding implements Unbinder {
    public RewardView target;

    public RewardView_ViewBinding(RewardView target, View source) {
        this.target = target;

        target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardView target = this.target;
        // The first call drops the target reference, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTv = null;
        target.bottomTv = null;
    }
}
