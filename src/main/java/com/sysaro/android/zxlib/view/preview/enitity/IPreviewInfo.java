package com.sysaro.android.zxlib.view.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * 预览项：图片地址、视频地址（非视频为 null）与缩略图在屏幕上的位置
 */
public interface IPreviewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
