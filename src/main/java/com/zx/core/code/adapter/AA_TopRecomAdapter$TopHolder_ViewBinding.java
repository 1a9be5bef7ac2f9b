/*
 * Wires the views of a top-recommendation row holder to the row layout and later releases them.
 * ButterKnife.bind in the holder constructor finds this class by name. The constructor sets nine
 * holder fields, and unbind nulls those nine plus the stored target.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;

public class AA_TopRecomAdapter$TopHolder_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; null marks the binding as cleared.
     */
    public AA_TopRecomAdapter.TopHolder target;

    public AA_TopRecomAdapter$TopHolder_ViewBinding(AA_TopRecomAdapter.TopHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view is not of the given type.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
        target.remainderTv = Utils.findRequiredViewAsType(source, R.id.remainder_tv, "field 'remainderTv'", TextView.class);
        LinearLayout infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
        target.ding_tv = Utils.findRequiredViewAsType(source, R.id.ding_tv, "field 'ding_tv'", TextView.class);
        target.bao_tv = Utils.findRequiredViewAsType(source, R.id.bao_tv, "field 'bao_tv'", TextView.class);
        LinearLayout labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AA_TopRecomAdapter.TopHolder target = this.target;
        // Calling unbind twice throws rather than clearing an already released holder again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target field is cleared from the local copy first, so the check above catches any
        // later call.
        this.target = null;
        target.headIv = null;
        target.titleTv = null;
        target.moneyTv = null;
        target.successTv = null;
        target.remainderTv = null;
        target.label1 = null;
        target.label2 = null;
        target.ding_tv = null;
        target.bao_tv = null;
    }
}
