/*
 * An update dialog with its own layout that adds an ignore button, shown and hidden together with
 * the close icon.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

public class PlusUpdateDialog extends UpdateDialog {
    public PlusUpdateDialog(Activity activity) {
        super(activity);
    }


    @BindView(R.id.ignore_tv)
    public TextView ignore_tv;




    @Override
    public void setCloseVisible(boolean visible) {
        close_iv.setVisibility(visible ? View.VISIBLE : View.GONE);
        ignore_tv.setVisibility(visible ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_plus_update;
    }


}
