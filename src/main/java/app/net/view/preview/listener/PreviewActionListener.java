package app.net.view.preview.listener;

import android.app.Activity;

import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;

/**
 * 图片预览页上对当前图片的操作（长按、保存等）
 */
public interface PreviewActionListener {
    void onPreviewAction(Activity activity, IPreviewInfo info);
}
