/*
 * Binds the AA_TipOffDialog layout into the dialog's public fields and installs debounced click
 * handlers for close, image picking, submitting, video picking and the help icon. The submit
 * handler validates the input, shows the loading dialog and sends the evidence down one of three
 * paths chosen by reportType. unbind clears every field set here and detaches the listeners; a
 * second call throws.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.yjhb.android.feibang.R;

import app.report2.ApplySecondAuditObserver;
import app.report2.ReportPresenter;
import app.report2.ReportSubmitObserver;
import app.report2.ReportView;
import app.oaid.OssClientHolder;
import app.helper.AppHelper;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;

import java.util.List;

public class AA_TipOffDialog_ViewBinding implements Unbinder {
  public AA_TipOffDialog target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  public View closeView;
  public View uploadLayoutView;
  public View submitView;
  public View uploadVideoLayoutView;
  public View whatIvView;

  public AA_TipOffDialog_ViewBinding(AA_TipOffDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the view is missing from the layout, so binding fails up
    // front instead of leaving a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'close'");
    Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_layout, "field 'upload_layout' and method 'upload_layout'");
    Utils.castView(view, R.id.upload_layout, "field 'upload_layout'", LinearLayout.class);
    uploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens a picker for up to 9 images, with the current ones preselected, under request code
        // 188.
        AppHelper.createPictureSelector(target.activity, 9).selectionMedia(target.selectedImages).forResult(188);
      }
    });
    target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.nineGridImageView, "field 'nineGridImageView'", NineGridImageView.class);
    target.nineGridVideoView = Utils.findRequiredViewAsType(source, R.id.nineGridVideoView, "field 'nineGridVideoView'", NineGridImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // At least one image or one video is needed before the text is checked.
        if (target.selectedVideos.isEmpty() && target.selectedImages.isEmpty()) {
          AppUtils.showDarkToastBottom("请添加证据图片。");
        } else {
          String content = AppHelper.getEditTextValue(target.inputEt);
          if (TextUtils.isEmpty(content)) {
            AppUtils.showDarkToastBottom("请填写内容。");
          } else {
            // Shown before branching; the presenter's ReportView callbacks cancel it.
            target.loadingDialog.show();
            int reportType = target.reportType;
            if (reportType == 11) {
              ReportPresenter presenter = target.presenter;
              int reportSource = target.reportSource;
              // Type 11 hands both lists to the presenter. The last argument is Boolean.TRUE only
              // when the source is 2 and the box is checked; otherwise it is null.
              presenter.uploadAndReport(target.selectedImages, target.selectedVideos, content, target.targetId, reportSource, target.subjectId,
                      reportSource == 2 && target.checkbox.isChecked() ? Boolean.TRUE : null);
            } else if (reportType == 12) {
              ReportPresenter presenter = target.presenter;
              List<LocalMedia> images = target.selectedImages;
              AA_TipOffDialog.ReportPayload payload = new AA_TipOffDialog.ReportPayload();
              payload.setContent(content);
              // Seeds the progress text with 0 done before uploading. For example, 3 images show
              // "证据上传中 0/3". This is skipped when the presenter has no view.
              FailureCallback callback = presenter.view;
              if (callback != null) {
                ((ReportView) callback).showUploadProgress(images.size(), 0);
              }
              // Only the images are uploaded here. The videos and the Report go to
              // ReportSubmitObserver along with the payload.
              app.util.MediaUploadKt.uploadMediaFiles(images, false, OssClientHolder.OssPath.REPORT,
                      new ReportSubmitObserver(presenter, payload, images, target.selectedVideos, target.report));
            } else if (reportType == 13) {
              ReportPresenter presenter = target.presenter;
              List<LocalMedia> images = target.selectedImages;
              AA_TipOffDialog.ReportPayload payload = new AA_TipOffDialog.ReportPayload();
              payload.setContent(content);
              FailureCallback callback = presenter.view;
              if (callback != null) {
                ((ReportView) callback).showUploadProgress(images.size(), 0);
              }
              // Type 13's observer gets no video list, which matches the video section hidden in
              // setupDialog.
              app.util.MediaUploadKt.uploadMediaFiles(images, false, OssClientHolder.OssPath.REPORT,
                      new ApplySecondAuditObserver(presenter, payload, images, target.subjectId));
            }
          }
        }
      }
    });
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.checkLayout = Utils.findRequiredView(source, R.id.checkLayout, "field 'checkLayout'");
    target.checkbox = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
    target.upload_num_tv = Utils.findRequiredViewAsType(source, R.id.upload_num_tv, "field 'upload_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_video_layout, "field 'upload_video_layout' and method 'upload_video_layout'");
    uploadVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload_video_layout();
      }
    });
    target.upload_video_num_tv = Utils.findRequiredViewAsType(source, R.id.upload_video_num_tv, "field 'upload_video_num_tv'", TextView.class);
    target.video_layout = Utils.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
    // This view is bound only for its click handler and sets no dialog field.
    view = Utils.findRequiredView(source, R.id.what_iv, "method 'what_iv'");
    whatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.showBlacklistDialog(target.activity, "" + target.targetId);
      }
    });
  }

  @Override
  public void unbind() {
    AA_TipOffDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.inputEt = null;
    target.nineGridImageView = null;
    target.nineGridVideoView = null;
    target.tips_tv = null;
    target.checkLayout = null;
    target.checkbox = null;
    target.upload_num_tv = null;
    target.upload_video_num_tv = null;
    target.video_layout = null;

    closeView.setOnClickListener(null);
    closeView = null;
    uploadLayoutView.setOnClickListener(null);
    uploadLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    uploadVideoLayoutView.setOnClickListener(null);
    uploadVideoLayoutView = null;
    whatIvView.setOnClickListener(null);
    whatIvView = null;
  }
}
