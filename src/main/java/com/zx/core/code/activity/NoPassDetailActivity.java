/*
 * Shows why a submission was rejected, using a FailDetail passed in the "failDetail" intent extra.
 * The reason text goes in an expandable text view and the reason images go in a nine-image grid.
 * onInitData reads the extra and fills the views. onInitUI gives the grid a Glide image loader and
 * sets the expand and collapse labels. onRegEvent makes this activity the grid's click handler, so
 * bindItems opens a full-screen preview at the tapped image.
 */
package com.zx.core.code.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.nine.NineGridImageView;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.FailDetail;

import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.util.TextHelper;
import app.base.net.NetworkApi;
import pickerview.callback.ImageItemBinder;
import pickerview.callback.ImageLoader;
import app.preview.PreviewState;

import java.util.ArrayList;
import java.util.List;

public class NoPassDetailActivity extends BaseActivity implements ImageItemBinder {
    @BindView(R.id.content1_tv)
    public ReadMoreTextView content1Tv;
    @BindView(R.id.nineGridImageView1)
    public NineGridImageView nineGridImageView1;
    @BindView(R.id.layout1)
    public LinearLayout layout1;

    public FailDetail failDetail;

    @Override
    public NetworkApi createPresenter() {
        // No presenter is used, so this screen makes no network requests.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_no_pass_detail;
    }

    @Override
    public void onInitData() {
        failDetail = (FailDetail) getIntent().getSerializableExtra("failDetail");
        // Any exception, such as a missing extra or bad image JSON, is logged and leaves the views
        // as they were.
        try {
            // An empty or null reason hides the whole section, images included.
            if (!TextUtils.isEmpty(failDetail.getRejectReason())) {
                // The reject images arrive as a JSON array of path strings.
                List<String> imgs = JSON.parseArray(failDetail.getRejectReasonImg(), String.class);
                content1Tv.setText("" + failDetail.getRejectReason());
                nineGridImageView1.setImagesData(imgs);
            } else {
                layout1.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }

    }

    @Override
    public void onInitUI() {
        content1Tv.setTrimCollapsedText("展开");
        content1Tv.setTrimExpandedText("收起");
        nineGridImageView1.setAdapter(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, Object o) {
                String path = (String) o;
                // Each grid entry is a path string, loaded by Glide with a default placeholder
                // drawable.
                TextHelper.applyPlaceholder(R.drawable.xui_ic_default_img, Glide.with(context).load(path), imageView);
            }
        });

        // The grid shows at most nine images.
        nineGridImageView1.setMaxSize(9);
        nineGridImageView1.setShowStyle(0);
    }

    @Override
    public void onRegEvent() {
        nineGridImageView1.setItemImageClickListener(this);
    }

    @Override
    public void bindItems(ImageView imageView, int position, List list) {
        // Builds preview entries from the grid's whole list, anchored on the tapped view.
        List imagePreviewInfoList = AppUtils.createImagePreviewInfos(list, imageView);
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position);
        intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", new ArrayList<>(imagePreviewInfoList));
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(this, PreviewActivity.class);

        // PreviewState fields are static and shared, so both are cleared and this preview opens
        // with no video callback or listener set.
        PreviewState.videoCallback = null;
        PreviewState.listener = null;

        startActivity(intent);
        // Zero for both animations opens the preview with no transition.
        overridePendingTransition(0, 0);
    }
}
