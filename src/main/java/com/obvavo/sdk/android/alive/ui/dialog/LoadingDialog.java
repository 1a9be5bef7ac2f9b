package com.obvavo.sdk.android.alive.ui.dialog;

import com.yjhb.android.feibang.R;

/** The liveness screens' loading dialog: a spinner shown while a check runs; back does not close it. */
public class LoadingDialog extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.jm_alive_ui_dialog_loading;
    }

    @Override
    public void onBackPressed() {
    }
}
