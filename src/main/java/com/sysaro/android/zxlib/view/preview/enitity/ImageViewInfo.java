package com.sysaro.android.zxlib.view.preview.enitity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交给 PreviewActivity 的一张图片（或带封面的视频）
 */
public class ImageViewInfo implements IPreviewInfo {

    public String url;
    public String videoUrl;
    /** 缩略图在屏幕上的位置，调用方用 getGlobalVisibleRect 填写 */
    public Rect bounds = new Rect();

    public ImageViewInfo(String url) {
        this.url = url;
    }

    public ImageViewInfo(String videoUrl, String url) {
        this.videoUrl = videoUrl;
        this.url = url;
    }

    protected ImageViewInfo(Parcel in) {
        url = in.readString();
        videoUrl = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(videoUrl);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new Parcelable.Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            return new ImageViewInfo(source);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}
