/*
 * Shows a bottom-anchored, full-width sheet with three choices and reports each click as a numeric
 * code to the listener held by BaseDialog.
 */
package com.zx.core.code.dialog;
import com.yjhb.android.feibang.R;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseDialog;

public class AA_SelectedDialog extends BaseDialog {

    @BindView(R.id.scan)
    public TextView scan;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.save)
    public TextView save;
    @BindView(R.id.cancel)
    public TextView cancel;

    public AA_SelectedDialog(Activity activity) {
        super(activity);
    }

    /**
     * Gravity BOTTOM together with a width of -1 (MATCH_PARENT) stretches the sheet along the
     * bottom edge. Both outside taps and the back key cancel it.
     */
    @Override
    public void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = -1;
        getWindow().setAttributes(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_selected_image_method;
    }

    /**
     * scan reports 1, save reports 2 and cancel reports 3, each with the dialog itself. This
     * method never dismisses, not even for cancel, and with no listener a click does nothing.
     */
    @OnClick({R.id.scan, R.id.save, R.id.cancel})
    public void onClick(View v) {
        if (v == scan) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(this, 1);
            }
        }

        if (v == save) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(this, 2);
            }
        }

        if (v == cancel) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(this, 3);
            }
        }
    }

}
