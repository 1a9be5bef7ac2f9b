/*
 * An app update dialog. It shows the version text, a start button or a progress bar, and a
 * clickable fallback link. downloadUrl points at the client APK on DomainConfig.appDomain.
 * setDownloadState switches between the start button and the bar, and updateProgress scales the
 * bar against a total of 100. Taps on progress_layout go to the dialog's DialogClickListener with
 * code 0. setCloseVisible lets callers hide the close icon, which subclasses can extend.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.HorizontalProgressBar;

import app.dialog2.UpdateTextClickListener;
import app.oaid.DomainConfig;
import app.base.BaseDialog;
import app.net.core.AppUtils;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {


    @BindView(R.id.external_download_tv)
    public TextView external_download_tv;
    public String downloadUrl;


    public UpdateDialog(Activity activity) {
        super(activity);

        // Built once, when the dialog is constructed, from the domain value at that time.
        downloadUrl = new StringBuilder().append("https://")
                .append(DomainConfig.appDomain).append('/')
                .append("appV4/external/client.apk").toString();

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_update;
    }

    @BindView(R.id.progress_layout)
    public LinearLayout progress_layout;

    @BindView(R.id.progressbar)
    public HorizontalProgressBar progressbar;
    @BindView(R.id.start_download_tv)
    public TextView start_download_tv;

    /**
     * Sets the filled width to progress divided by totalProgress, times the bar width in pixels.
     * postInvalidate queues a redraw, so this can be called off the UI thread.
     */
    public void updateProgress(int progress) {
        HorizontalProgressBar progressbar = this.progressbar;
        progressbar.currentProgressWidth = progress / progressbar.totalProgress * progressbar.getWidth();
        progressbar.postInvalidate();
    }


    @BindView(R.id.close_iv)
    public View close_iv;

    public void setCloseVisible(boolean visible) {
        close_iv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int downloadState;

    @Override
    public void init() {
        // Makes the dialog span the full window width.
        getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
        progressbar.setTotalProgress(100.0F);
        progress_layout.setOnClickListener(this);
        // Only the phrase "点击此处下载" is clickable, and its clicks go to UpdateTextClickListener with
        // this dialog.
        external_download_tv.setText(AppUtils.applyClickableSpan("若不能正常下载或安装请点击此处下载", new UpdateTextClickListener(this), "点击此处下载"));
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable span.
        external_download_tv.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * States 0 and 2 show the start button, and state 1 shows the progress bar. Any other value is
     * only stored.
     */
    public void setDownloadState(int state) {
        downloadState = state;
        switch (state) {
            case 2:
            case 0:
                progressbar.setVisibility(View.GONE);
                start_download_tv.setVisibility(View.VISIBLE);
                break;
            case 1:
                progressbar.setVisibility(View.VISIBLE);
                start_download_tv.setVisibility(View.GONE);
                break;
        }

    }

    @BindView(R.id.version_name_tv)
    public TextView versionNameTv;
    @BindView(R.id.version_depict_tv)
    public TextView versionDepictTv;

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(this, 0);
        }

    }
}
