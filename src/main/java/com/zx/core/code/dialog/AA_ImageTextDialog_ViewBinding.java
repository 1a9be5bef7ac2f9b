/*
 * Binds AA_ImageTextDialog's views from its inflated layout using ButterKnife and wires five click
 * handlers. Close, submit and the help icon report to the dialog's onClickListener with codes 1, 2
 * and -11. Submit first checks the report reason whenever the report checkbox is ticked. The two
 * upload areas set target.uploadMode and then open the same picture selector call, each
 * preselecting its own image list. The constructor writes every bound view straight into the
 * dialog's fields, and unbind clears those fields and detaches the listeners it kept.
 */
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

/**
 * Holds the dialog and the five clickable views so unbind can detach their listeners later.
 */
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
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout lacking any of these views fails here rather than later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'close'");
        Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
        // double tap on any of these views runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener is read when the click happens, not when binding runs, so a
                // listener set after binding still receives code 1.
                BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(target, 1);
                }
            }
        });
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
        target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.nineGridImageView, "field 'nineGridImageView'", NineGridImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onOk'");
        Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A report needs a reason of at least two characters
                if (target.report_checkbox.isChecked() && (TextUtils.isEmpty(target.getReportReason()) || target.getReportReason().length() < 2)) {
                    AppUtils.showToast("举报原因不得少于2个字。");
                } else {
                    // Code 2 is only sent when the report check passes.
                    BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(target, 2);
                    }
                }
            }
        });
        // This id is taken from the com.king.zxing R class, not the app's R, and must still match
        // the checkbox in this dialog's layout.
        target.checkbox = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
        target.upload_num_tv = Utils.findRequiredViewAsType(source, R.id.upload_num_tv, "field 'upload_num_tv'", TextView.class);
        target.report_layout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'report_layout'", LinearLayout.class);
        target.report_checkbox = Utils.findRequiredViewAsType(source, R.id.report_checkbox, "field 'report_checkbox'", SmoothCheckBox.class);
        target.report_input_et = Utils.findRequiredViewAsType(source, R.id.report_input_et, "field 'report_input_et'", EditText.class);
        target.report_nineGridImageView = Utils.findRequiredViewAsType(source, R.id.report_nineGridImageView, "field 'report_nineGridImageView'", NineGridImageView.class);
        target.report_upload_num_tv = Utils.findRequiredViewAsType(source, R.id.report_upload_num_tv, "field 'report_upload_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_layout, "method 'upload_layout'");
        uploadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // uploadMode 0 marks the main image area. The selector call matches the report
                // area's call except for the preselected list, so this value is the only record of
                // which area started the selection.
                target.uploadMode = 0;
                AppHelper.createPictureSelector(target.activity, 3).selectionMedia(target.selectedImages).forResult(188);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_upload_layout, "method 'report_upload_layout'");
        reportUploadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // uploadMode 1 marks the report image area, whose current picks in reportImages
                // are passed in as the preselected media.
                target.uploadMode = 1;
                AppHelper.createPictureSelector(target.activity, 3).selectionMedia(target.reportImages).forResult(188);
            }
        });
        view = Utils.findRequiredView(source, R.id.what_iv, "method 'what_iv'");
        whatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                BaseDialog.DialogClickListener onClickListener = target.onClickListener;
                if (onClickListener != null) {
                    // -11 is the code used for the help icon, distinct from close (1) and submit
                    // (2).
                    onClickListener.onClick(target, -11);
                }
            }
        });
    }

    @Override
    public void unbind() {
        // The target is taken into a local before this.target is nulled, so the fields can still
        // be cleared. A second unbind finds null and throws.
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

        // Only the views kept in fields can be detached here, which is why the constructor stored
        // each clickable view.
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
