package com.zx.core.code.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.sysaro.android.zxlib.view.nine.NineGridImageView;
import com.yjhb.android.feibang.R;

import app.helper.AppHelper;
import app.base.BaseDialog;
import app.net.core.AppUtils;

public class AA_ImageTextDialog_ViewBinding implements Unbinder {
    public AA_ImageTextDialog target;

    public View closeView;

    public View submitView;

    public View uploadLayout;

    public View reportUploadLayout;

    public View whatView;

    public AA_ImageTextDialog_ViewBinding(AA_ImageTextDialog target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, 2131298145, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, 2131296593, "field 'closeIv' and method 'close'");
        Utils.castView(view, 2131296593, "field 'closeIv'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(target, 1);
                }
            }
        });
        target.inputEt = Utils.findRequiredViewAsType(source, 2131297124, "field 'inputEt'", EditText.class);
        target.nineGridImageView = Utils.findRequiredViewAsType(source, 2131297455, "field 'nineGridImageView'", NineGridImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
        view = Utils.findRequiredView(source, 2131297981, "field 'submitTv' and method 'onOk'");
        Utils.castView(view, 2131297981, "field 'submitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A report needs a reason of at least two characters
                if (target.report_checkbox.isChecked() && (TextUtils.isEmpty(target.getReportReason()) || target.getReportReason().length() < 2)) {
                    AppUtils.showToast("举报原因不得少于2个字。");
                } else {
                    BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(target, 2);
                    }
                }
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
        target.upload_num_tv = Utils.findRequiredViewAsType(source, 2131298313, "field 'upload_num_tv'", TextView.class);
        target.report_layout = Utils.findRequiredViewAsType(source, 2131297748, "field 'report_layout'", LinearLayout.class);
        target.report_checkbox = Utils.findRequiredViewAsType(source, 2131297745, "field 'report_checkbox'", SmoothCheckBox.class);
        target.report_input_et = Utils.findRequiredViewAsType(source, 2131297747, "field 'report_input_et'", EditText.class);
        target.report_nineGridImageView = Utils.findRequiredViewAsType(source, 2131297749, "field 'report_nineGridImageView'", NineGridImageView.class);
        target.report_upload_num_tv = Utils.findRequiredViewAsType(source, 2131297752, "field 'report_upload_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, 2131298312, "method 'upload_layout'");
        uploadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadMode = 0;
                AppHelper.createPictureSelector(target.activity, 3).selectionMedia(target.selectedImages).forResult(188);
            }
        });
        view = Utils.findRequiredView(source, 2131297751, "method 'report_upload_layout'");
        reportUploadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadMode = 1;
                AppHelper.createPictureSelector(target.activity, 3).selectionMedia(target.reportImages).forResult(188);
            }
        });
        view = Utils.findRequiredView(source, 2131298383, "method 'what_iv'");
        whatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(target, -11);
                }
            }
        });
    }

    @Override
    public void unbind() {
        AA_ImageTextDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.inputEt = null;
        target.nineGridImageView = null;
        target.checkbox = null;
        target.upload_num_tv = null;
        target.report_layout = null;
        target.report_checkbox = null;
        target.report_input_et = null;
        target.report_nineGridImageView = null;
        target.report_upload_num_tv = null;

        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        uploadLayout.setOnClickListener(null);
        uploadLayout = null;
        reportUploadLayout.setOnClickListener(null);
        reportUploadLayout = null;
        whatView.setOnClickListener(null);
        whatView = null;
    }
}
