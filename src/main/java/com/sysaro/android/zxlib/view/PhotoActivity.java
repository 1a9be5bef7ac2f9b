package com.sysaro.android.zxlib.view;

import android.app.Activity;
import android.os.Bundle;

import com.bumptech.glide.Glide;

/**
 * 单图查看页：显示 Intent 的 data 所指的图片，向下拖动图片即退出（DragClosePhotoView）
 */
public class PhotoActivity extends Activity implements DragClosePhotoView.OnExitListener, DragClosePhotoView.OnTapListener {

    public DragClosePhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new DragClosePhotoView(this, null);
        photoView.setOnExitListener(this);
        photoView.setOnTapListener(this);
        setContentView(photoView);
        Glide.with(this).load(getIntent().getData()).into(photoView);
    }
}
