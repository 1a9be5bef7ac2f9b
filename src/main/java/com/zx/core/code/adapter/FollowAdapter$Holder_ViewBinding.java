/*
 * Looks up a FollowAdapter.Holder's avatar image, text views, card view and button text inside a
 * row layout by resource id and class, using ButterKnife's Utils. The constructor assigns six
 * holder fields and also checks a seventh view. unbind nulls those six fields and releases the
 * holder, and a repeated unbind throws an IllegalStateException.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;

public class FollowAdapter$Holder_ViewBinding implements Unbinder {
    public FollowAdapter.Holder target;

    public FollowAdapter$Holder_ViewBinding(FollowAdapter.Holder target, View source) {
        this.target = target;

        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        // info_layout is looked up and type-checked but the result is discarded. The layout must
        // still contain a LinearLayout with this id, even though no holder field receives it.
        Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
        target.buttonTv = Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonTv'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the six assigned fields are cleared here; nothing ever held the info_layout view.
        target.headIv = null;
        target.titleTv = null;
        target.dateTv = null;
        target.buttonTv = null;
        target.cardview = null;
        target.tv1 = null;
    }
}
