package com.zx.core.code.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RewardView_ViewBinding implements Unbinder {
    public RewardView target;

    public RewardView_ViewBinding(RewardView target, View source) {
        this.target = target;

        target.topTv = Utils.findRequiredViewAsType(source, 2131298178, "field 'topTv'", TextView.class);
        target.bottomTv = Utils.findRequiredViewAsType(source, 2131296469, "field 'bottomTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTv = null;
        target.bottomTv = null;
    }
}
