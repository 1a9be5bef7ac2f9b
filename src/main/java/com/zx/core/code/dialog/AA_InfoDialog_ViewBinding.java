/*
 * Binds AA_InfoDialog's views. The close icon dismisses the dialog directly instead of reporting
 * to a click listener. The content and image views are looked up as required views, so binding
 * throws if the layout lacks them, but neither is stored anywhere.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AA_InfoDialog_ViewBinding implements Unbinder {
    public AA_InfoDialog target;

    public View closeView;

    public AA_InfoDialog_ViewBinding(AA_InfoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'closeIv'");
        Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other dialogs' close handlers, this calls dismiss() itself, so no
                // listener code is sent.
                target.dismiss();
            }
        });
        Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws, because target is already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The close icon is the only view given a listener, so it is the only one to detach.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
