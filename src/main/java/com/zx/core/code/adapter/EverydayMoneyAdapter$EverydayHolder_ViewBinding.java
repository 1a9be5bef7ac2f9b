/*
 * Binds five view fields of an EverydayMoneyAdapter.EverydayHolder to child views of a row layout,
 * and clears them again on unbind. Each view is looked up by resource id and checked against its
 * expected class through ButterKnife's Utils. The constructor does all lookups at once. unbind may
 * run only once, and afterwards the binding holds no reference to the holder.
 */
package com.zx.core.code.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;

public class EverydayMoneyAdapter$EverydayHolder_ViewBinding implements Unbinder {
    public EverydayMoneyAdapter.EverydayHolder target;

    public EverydayMoneyAdapter$EverydayHolder_ViewBinding(EverydayMoneyAdapter.EverydayHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if source lacks the id or the view is not of the given
        // class, and the quoted text names the field in that failure message.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.depictTv = Utils.findRequiredViewAsType(source, R.id.depict_tv, "field 'depictTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EverydayMoneyAdapter.EverydayHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.nicknameTv = null;
        target.titleTv = null;
        target.moneyTv = null;
        target.depictTv = null;
    }
}
