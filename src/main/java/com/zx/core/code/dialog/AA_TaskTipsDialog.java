/*
 * Shows a notice with a checkbox, one button that opens an in-app web page and one button that
 * closes the dialog. Every dismissal saves the inverted checkbox state under SP_USER_TASK_TIPS, so
 * a checked box stores false.
 */
package com.zx.core.code.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.king.zxing.R;

import app.base.BaseDialog;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.oaid.DomainConfig;
import app.util.TextHelper;

public class AA_TaskTipsDialog extends BaseDialog implements DialogInterface.OnDismissListener {


    @BindView(R.id.checkbox)
    public SmoothCheckBox checkbox;
    @BindView(R.id.button1)
    public TextView button1;
    @BindView(R.id.button2)
    public TextView button2;

    public AA_TaskTipsDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // The dialog listens to itself, so closing by button, back key or any other path records
        // the checkbox.
        setOnDismissListener(this);
    }

    @Override
    public int getContentLayoutId() {
        // The layout and the view ids come from com.king.zxing.R.
        return R.layout.dialog_approve;
    }

    @OnClick({R.id.button1, R.id.button2})
    public void onClick(View v) {
        if (v == button1) {
            StringBuilder builder = new StringBuilder();
            AppHelper.openWebView(getContext(), TextHelper.appendCharAndTransfer(TextHelper.stringToBuilder("https://"), DomainConfig.appDomain, '/', builder, "html/user_need_know.html"), "新人须知");

        } else if (v == button2) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // An unchecked box means the tips are still needed: checked gives false and unchecked
        // gives true.
        boolean needTips = !checkbox.isChecked();
        AppUtils.putSharedPreference(BaseApplication.appContext,"SP_USER_TASK_TIPS",needTips);

    }


}
