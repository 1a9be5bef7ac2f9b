/*
 * Binds the refresh layout, empty view and list of the record screen to its activity and makes the
 * back button finish it; unbind clears those fields and the back listener. Every lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.zx.core.code.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.king.zxing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToppingRecordActivity_ViewBinding implements Unbinder {
    public ToppingRecordActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    public View backView;

    public ToppingRecordActivity_ViewBinding(final ToppingRecordActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.layout_empty = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.layout_empty, "field 'layout_empty'");
        target.recyclerView = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);

        View backButton = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        ToppingRecordActivity target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.layout_empty = null;
        target.recyclerView = null;

        // Detaching the listener drops the handler that captures the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
