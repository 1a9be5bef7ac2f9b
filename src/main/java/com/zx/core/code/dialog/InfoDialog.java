package com.zx.core.code.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.base.BaseDialog;

public class InfoDialog extends BaseDialog {
    @BindView(2131296642)
    public TextView content_tv;
    @BindView(2131298145)
    public TextView title_tv;

    public InfoDialog(Activity activity) {
        super(activity);
    }

    public InfoDialog(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getContentLayoutId() {
        return 2131493157;
    }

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
        setCanceledOnTouchOutside(true);
    }
}
