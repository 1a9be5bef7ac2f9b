/*
 * A minimal info dialog showing the dialog_aa__info layout, which closes when the user taps
 * outside it.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.app.Activity;

import app.base.BaseDialog;

public class AA_InfoDialog extends BaseDialog {

    public AA_InfoDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_aa__info;
    }
}
