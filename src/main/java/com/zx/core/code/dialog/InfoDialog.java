/*
 * A simple information dialog with a title and a body. Its setters chain, and a touch outside the
 * dialog cancels it.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.base.BaseDialog;

public class InfoDialog extends BaseDialog {
    @BindView(R.id.content_tv)
    public TextView content_tv;
    @BindView(R.id.title_tv)
    public TextView title_tv;

    public InfoDialog(Activity activity) {
        super(activity);
    }

    public InfoDialog(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_info;
    }

    /**
     * Does nothing if content_tv is not bound yet. It returns this so calls can chain, for example
     * setTitleText(...).setContent(...).
     */
    public InfoDialog setContent(CharSequence content) {
        if (content_tv != null) {
            content_tv.setText(content);
        }
        return this;
    }

    public InfoDialog setTitleText(CharSequence title) {
        if (title_tv != null) {
            title_tv.setText(title);
        }
        return this;
    }

    public InfoDialog setContentGravity(int gravity) {
        if (content_tv != null) {
            content_tv.setGravity(gravity);
        }
        return this;
    }

    @Override
    public void init() {
        // Lets a tap outside the dialog cancel it.
        setCanceledOnTouchOutside(true);
    }
}
