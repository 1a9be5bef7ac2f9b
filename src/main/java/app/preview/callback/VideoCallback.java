package app.preview.callback;

/**
 * 图片预览页中点击视频的回调
 */
public interface VideoCallback {
    void onVideoClick(String imagePath);
}
