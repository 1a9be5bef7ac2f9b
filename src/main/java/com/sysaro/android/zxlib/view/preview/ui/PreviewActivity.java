package com.sysaro.android.zxlib.view.preview.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;

import java.util.ArrayList;

import app.preview.PreviewState;

/**
 * 大图预览：左右滑动浏览传入的图片，从指定位置开始；点击图片退出，点击视频交给 PreviewState.videoCallback，
 * 长按交给 PreviewState.listener
 */
public class PreviewActivity extends Activity {

    public static final String KEY_IMAGE_PATHS = "com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS";
    public static final String KEY_POSITION = "com.xuexiang.xui.widget.preview.KEY_POSITION";

    public ArrayList<IPreviewInfo> previewInfos;
    public ViewPager viewPager;
    public TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IPreviewInfo> infos = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        previewInfos = infos == null ? new ArrayList<IPreviewInfo>() : infos;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        indexTv = new TextView(this);
        indexTv.setTextColor(Color.WHITE);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = margin;
        root.addView(indexTv, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previewInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final IPreviewInfo info = previewInfos.get(position);
                FrameLayout page = new FrameLayout(PreviewActivity.this);
                ImageView imageView = new ImageView(PreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView);
                if (info.getVideoUrl() != null) {
                    ImageView play = new ImageView(PreviewActivity.this);
                    play.setImageResource(android.R.drawable.ic_media_play);
                    page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getVideoUrl() != null && PreviewState.videoCallback != null) {
                            PreviewState.videoCallback.onVideoClick(info.getVideoUrl());
                        } else {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (PreviewState.listener == null) return false;
                        PreviewState.listener.onPreviewAction(PreviewActivity.this, info);
                        return true;
                    }
                });
                Glide.with(PreviewActivity.this).load(info.getUrl()).into(imageView);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + previewInfos.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position, false);
        indexTv.setText((viewPager.getCurrentItem() + 1) + "/" + previewInfos.size());
    }
}
