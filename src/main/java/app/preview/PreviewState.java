package app.preview;

import app.net.view.preview.listener.PreviewActionListener;
import app.preview.callback.VideoCallback;

/**
 * 打开预览页（PreviewActivity）前设置的回调，由预览页读取
 */
public class PreviewState {
    /** 点击视频 */
    public static VideoCallback videoCallback;
    /** 对当前图片的操作 */
    public static PreviewActionListener listener;
}
