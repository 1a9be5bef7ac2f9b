package com.zx.core.code.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;

public class AA_TopRecomAdapter$TopHolder_ViewBinding implements Unbinder {

    public AA_TopRecomAdapter.TopHolder target;

    public AA_TopRecomAdapter$TopHolder_ViewBinding(AA_TopRecomAdapter.TopHolder target, View source) {
        this.target = target;
        target.headIv = Utils.findRequiredViewAsType(source, 2131297043, "field 'headIv'", CircleImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, 2131298145, "field 'titleTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, 2131297366, "field 'moneyTv'", TextView.class);
        target.successTv = Utils.findRequiredViewAsType(source, 2131297989, "field 'successTv'", TextView.class);
        target.remainderTv = Utils.findRequiredViewAsType(source, 2131297719, "field 'remainderTv'", TextView.class);
        LinearLayout infoLayout = Utils.findRequiredViewAsType(source, 2131297122, "field 'infoLayout'", LinearLayout.class);
        target.label1 = Utils.findRequiredViewAsType(source, 2131297226, "field 'label1'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, 2131297227, "field 'label2'", TextView.class);
        target.ding_tv = Utils.findRequiredViewAsType(source, 2131296734, "field 'ding_tv'", TextView.class);
        target.bao_tv = Utils.findRequiredViewAsType(source, 2131296432, "field 'bao_tv'", TextView.class);
        LinearLayout labelLayout = Utils.findRequiredViewAsType(source, 2131297229, "field 'labelLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AA_TopRecomAdapter.TopHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
