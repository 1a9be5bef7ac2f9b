/*
 * A dialog that collects a text statement plus image and video evidence for one of three
 * submission kinds, chosen by which constructor runs: 11 (target, subject and source), 12 (an
 * existing Report) or 13 (subject only). Each constructor stores its inputs and then calls
 * setupDialog, which sets the title, the hint, which sections are visible, and creates the
 * presenter and loading dialog. While the dialog is started, media picks arrive as EventBus
 * KeyValue messages; they replace selectedImages or selectedVideos, and refreshMediaCounts redraws
 * the grids and counters. The submit handler in the companion binding passes these lists to the
 * ReportPresenter. The presenter reports progress, success and failure back through the ReportView
 * methods at the bottom, which drive loadingDialog.
 */
package com.zx.core.code.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.base.BaseEntity;
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.sysaro.android.zxlib.view.nine.NineGridImageView;
import com.king.zxing.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.entity.Report;

import app.dialog2.TipOffPickClickListener;
import app.dialog2.TipOffUploadClickListener;
import app.report2.ReportPresenter;
import app.report2.ReportView;
import app.helper.KeyValue;
import app.base.BaseDialog;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;
import pickerview.callback.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AA_TipOffDialog extends BaseDialog implements ReportView {
    @BindView(com.yjhb.android.feibang.R.id.tips_tv)
    public TextView tips_tv;
    @BindView(R.id.checkbox)
    public SmoothCheckBox checkbox;
    @BindView(com.yjhb.android.feibang.R.id.upload_num_tv)
    public TextView upload_num_tv;
    @BindView(com.yjhb.android.feibang.R.id.upload_video_num_tv)
    public TextView upload_video_num_tv;
    @BindView(com.yjhb.android.feibang.R.id.video_layout)
    public View video_layout;
    @BindView(com.yjhb.android.feibang.R.id.title_tv)
    public TextView titleTv;
    @BindView(com.yjhb.android.feibang.R.id.checkLayout)
    public View checkLayout;
    @BindView(com.yjhb.android.feibang.R.id.input_et)
    public EditText inputEt;
    @BindView(com.yjhb.android.feibang.R.id.nineGridImageView)
    public NineGridImageView<LocalMedia> nineGridImageView;
    @BindView(com.yjhb.android.feibang.R.id.nineGridVideoView)
    public NineGridImageView<LocalMedia> nineGridVideoView;

    /**
     * Created in setupDialog with this dialog as its ReportView; the binding's submit handler
     * calls it and reads its view field.
     */
    public ReportPresenter presenter;

    // 11 举报, 12 辩诉, 13 申诉
    public int reportType;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set only by the type 11 constructor and sent with that report. The binding's what_iv handler
     * also uses it.
     */
    public String targetId;
    /**
     * Set by the type 11 and type 13 constructors; type 12 leaves it null.
     */
    public String subjectId;
    /**
     * Set only for type 12; the submit path hands it to ReportSubmitObserver.
     */
    public Report report;
    /**
     * When this is 2, setupDialog shows checkLayout and submit sends the checkbox state; any other
     * value hides it.
     */
    public int reportSource;
    /**
     * Before an upload starts, the binding fills only content for types 12 and 13; urls and videos
     * stay unset there.
     */
    public static class ReportPayload extends BaseEntity {
        public String content;
        public List<String> urls;
        public List<String> videos;

        public String getContent() {
            return content;
        }

        public List<String> getUrls() {
            return urls;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }
    }

    /**
     * Builds the type 12 dialog around an existing Report. setupDialog writes to bound views right
     * after super(activity), so it needs them bound by then.
     */
    public AA_TipOffDialog(Activity activity, Report report) {
        super(activity);

        this.reportType=12;
        this.report = report;
        titleTv.setText("辩诉");
        setupDialog();
    }



    /**
     * Builds the type 11 dialog. source decides whether the checkbox row is shown.
     */
    public AA_TipOffDialog(Activity activity,int source, String targetId, String subjectId) {
        super(activity);

        this.reportType=11;
        this.reportSource=source;
        this.targetId = targetId;
        this.subjectId = subjectId;
        setupDialog();
    }
    @Override
    public int getContentLayoutId() {
        return com.yjhb.android.feibang.R.layout.dialog_aa__tip_off;
    }

    /**
     * Builds the type 13 dialog, which needs only subjectId and hides the video section.
     */
    public AA_TipOffDialog(Activity activity, String subjectId) {
        super(activity);
        this.reportType=13;
        this.subjectId = subjectId;
        setupDialog();
    }

    public final void setupDialog() {
        // Makes the dialog span the full window width.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        presenter = new ReportPresenter(this);
        loadingDialog = AppUtils.createLoadingDialog(activity);
        // Colours only the "*" in the label red.
        tips_tv.setText(AppUtils.applyForegroundColorToKeywords("截图证据*", Color.parseColor("#ff4040"),"*"));
        String tip = "";
        switch (reportType) {
            case 11:
                titleTv.setText("举报");
                // This row is visible only for source 2, matching the binding, which reads the
                // checkbox only in that case.
                checkLayout.setVisibility(reportSource==2? View.VISIBLE :View.GONE);
                tip = "请提供详细的文字描述说明、截图证据。若存在恶意乱举报，将永久封号处理。";
                break;
            case 12:
                titleTv.setText("辩诉");
                tip = "对方已提交维权证据，你可以继续提交辩诉证据。未提交，官方将现有证据进行判决。";
                break;
            case 13:
                titleTv.setText("申诉");
                video_layout.setVisibility(View.GONE);
                tip = "举报失败的24小时内，您仅有1次申诉机会，请提供详细的文字描述说明、截图证据进行申诉；若存在恶意乱申诉，将永久封号处理。";
                break;
        }
        // A reportType outside 11 to 13 keeps the layout's title and gets an empty hint.
        inputEt.setHint(tip);
    }

    @Override
    public void init() {
        nineGridImageView.setAdapter(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, Object object) {
                LocalMedia baseEntity = (LocalMedia) object;
                Glide.with(context).load(baseEntity.getPath()).apply(new RequestOptions().placeholder(com.yjhb.android.feibang.R.drawable.xui_ic_default_img)).into(imageView);
                imageView.setOnClickListener(new TipOffPickClickListener(AA_TipOffDialog.this));
            }
        });
        // Nine matches the "/9" shown by refreshMediaCounts.
        nineGridImageView.setMaxSize(9);
        nineGridVideoView.setShowStyle(0);
        nineGridVideoView.setAdapter(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, Object object) {
                LocalMedia baseEntity = (LocalMedia) object;
                Glide.with(context).load(baseEntity.getPath()).apply(new RequestOptions().placeholder(com.yjhb.android.feibang.R.drawable.xui_ic_default_img)).into(imageView);
                imageView.setOnClickListener(new TipOffUploadClickListener(AA_TipOffDialog.this));
            }
        });
        nineGridVideoView.setMaxSize(9);
        nineGridVideoView.setShowStyle(0);
    }

    @OnClick(com.yjhb.android.feibang.R.id.upload_video_layout)
    public void upload_video_layout() {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .synOrAsy(true)
                .compress(true)
                .recordVideoSecond(50)
                .selectionMedia(selectedVideos)
                .forResult(233);
    }

    /**
     * Replaced whole by onMsg. The binding also passes it to the picker as the preselection and to
     * the presenter on submit.
     */
    public List<LocalMedia> selectedImages = new ArrayList<>();
    public List<LocalMedia> selectedVideos = new ArrayList<>();

    /**
     * 刷新检查Item数量
     */
    public final void refreshMediaCounts() {
        nineGridImageView.setImagesData(new ArrayList<>(selectedImages));
        nineGridVideoView.setImagesData(new ArrayList<>(selectedVideos));
        upload_num_tv.setText(new StringBuilder("(").append(selectedImages.size()).append("/9)").toString());
        upload_video_num_tv.setText(new StringBuilder("(").append(selectedVideos.size()).append("/1)").toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        if (keyValue.key == "IMAGE_SELECTED_SUCCESS") {
            selectedImages.clear();
            selectedImages.addAll((List<LocalMedia>) keyValue.value);
            refreshMediaCounts();
        }
        if (keyValue.key == "VIDEO_SELECTED_SUCCESS") {
            selectedVideos.clear();
            selectedVideos.addAll((List<LocalMedia>) keyValue.value);
            refreshMediaCounts();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public LoadingDialog2 loadingDialog;

    @Override
    public void showUploadProgress(int totals, int finishes) {
        loadingDialog.updateMessage(new StringBuilder("证据上传中 ").append(finishes).append("/").append(totals).toString());
    }

    @Override
    public void showLoading() {
        loadingDialog.updateMessage("上传完成,正在提交");
    }

    @Override
    public void showSuccess() {
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("提交成功！");
        dismiss();
    }

    @Override
    public void onFailure(int tag, String msg) {
        loadingDialog.cancel();
        if(tag!=-1){
            AppUtils.showInfoToastBottom("失败：" + msg);
        }

    }
}
