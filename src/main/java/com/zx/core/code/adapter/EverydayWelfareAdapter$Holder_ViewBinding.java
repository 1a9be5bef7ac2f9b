/*
 * Binds six view fields of an EverydayWelfareAdapter.Holder to a row layout by resource id and
 * expected class, using ButterKnife's Utils. Lookups happen in the constructor. unbind later nulls
 * each of those fields and drops the holder reference, and it is allowed only once. Between those
 * two calls the holder can read its text views, progress bar and button text directly.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;

public class EverydayWelfareAdapter$Holder_ViewBinding implements Unbinder {
    public EverydayWelfareAdapter.Holder target;

    public EverydayWelfareAdapter$Holder_ViewBinding(EverydayWelfareAdapter.Holder target, View source) {
        this.target = target;

        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // progressbar is the one field here that is not a TextView, so the layout's progressbar id
        // must resolve to a ProgressBar or the lookup fails.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EverydayWelfareAdapter.Holder target = this.target;
        // A second call throws rather than doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numTv = null;
        target.contentTv = null;
        target.moneyTv = null;
        target.progressbar = null;
        target.progressTv = null;
        target.buttonTv = null;
    }
}
