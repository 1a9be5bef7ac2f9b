package com.zx.core.code.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.sysaro.android.zxlib.view.nine.NineGridImageView;
import com.yjhb.android.feibang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDialog;
import app.dialog2.InputFocusListener;
import app.dialog2.ReportCheckListener;
import app.dialog2.ReportInputFocusListener;
import app.helper.KeyValue;
import pickerview.callback.ImageLoader;

/**
 * 图文输入框：审核不通过时填写原因、附截图，可勾选拉黑该用户，也可勾选同时举报（举报原因与举报截图）。
 * 按钮通过 onClickListener 回调：1 关闭，2 提交，-11 拉黑说明。
 */
public class AA_ImageTextDialog extends BaseDialog {
    public TextView titleTv;
    public EditText inputEt;
    public NineGridImageView<LocalMedia> nineGridImageView;
    public SmoothCheckBox checkbox;
    public TextView upload_num_tv;
    public LinearLayout report_layout;
    public SmoothCheckBox report_checkbox;
    public EditText report_input_et;
    public NineGridImageView<LocalMedia> report_nineGridImageView;
    public TextView report_upload_num_tv;

    /** 当前选图的去向：0 不通过截图，1 举报截图 */
    public int uploadMode;
    /** 不通过的截图 */
    public List<LocalMedia> selectedImages = new ArrayList<>();
    /** 举报的截图（随举报一并提交的 imageList 即此列表） */
    public List<LocalMedia> reportImages = new ArrayList<>();
    public List<LocalMedia> imageList = reportImages;

    public AA_ImageTextDialog(Activity activity) {
        super(activity);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_aa__image_text;
    }

    @Override
    public void init() {
        ImageLoader<LocalMedia> loader = new ImageLoader<LocalMedia>() {
            @Override
            public void loadImage(Context context, ImageView view, LocalMedia item) {
                Glide.with(context).load(item.getPath()).into(view);
            }
        };
        nineGridImageView.setAdapter(loader);
        report_nineGridImageView.setAdapter(loader);
        report_layout.setVisibility(View.GONE);
        report_checkbox.setOnCheckedChangeListener(new ReportCheckListener(this));
        inputEt.setOnClickListener(new InputFocusListener(this));
        report_input_et.setOnClickListener(new ReportInputFocusListener(this));
        refreshImages();
    }

    /** 随举报提交的文字：举报原因 */
    public String getInputText() {
        return getReportReason();
    }

    /** 举报的原因 */
    public String getReportReason() {
        return report_input_et.getText().toString().trim();
    }

    public void refreshImages() {
        nineGridImageView.setImagesData(new ArrayList<>(selectedImages));
        report_nineGridImageView.setImagesData(new ArrayList<>(reportImages));
        upload_num_tv.setText("(" + selectedImages.size() + "/3)");
        report_upload_num_tv.setText("(" + reportImages.size() + "/3)");
    }

    /** 选图结果（AppHelper.dispatchMediaResult 转发） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        if ("IMAGE_SELECTED_SUCCESS".equals(keyValue.key) && keyValue.value != null) {
            List<LocalMedia> target = uploadMode == 1 ? reportImages : selectedImages;
            target.clear();
            target.addAll((List<LocalMedia>) keyValue.value);
            refreshImages();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
