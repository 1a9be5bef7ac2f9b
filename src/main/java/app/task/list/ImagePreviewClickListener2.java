/*
 * Opens the full-screen image previewer when a link in a text view is tapped. Each stored URL is
 * wrapped in an ImageViewInfo, and the list and the tapped index go into the intent.
 * PreviewState's static slots are set so that the preview screen calls back into
 * ImagePreviewSaver, with no video callback.
 */
package app.task.list;

import android.app.Activity;
import android.content.Intent;

import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.core.OnTextClickListener;
import app.preview.PreviewState;

public final class ImagePreviewClickListener2 implements OnTextClickListener {

    public final ViolationTaskFragment fragment;
    public final List imageUrls;
    public ImagePreviewClickListener2(ViolationTaskFragment fragment, List imageUrls) {
        this.fragment=fragment;
        this.imageUrls=imageUrls;
    }

    @Override
    public final void onTextClick(String url, int index) {
        ArrayList<ImageViewInfo> infoList = new ArrayList<>();
        // The url argument is not used, and the starting picture is chosen only by index: index 1
        // opens on the second URL in the list.
        for (String path : (List<String>) imageUrls) {
            infoList.add(new ImageViewInfo(path));
        }
        Activity context = (Activity) fragment.getContext();
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", index);
        intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", new ArrayList<>(infoList));
        ImagePreviewSaver saver = new ImagePreviewSaver(fragment);
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(context, PreviewActivity.class);
        // PreviewState is static, so these assignments replace whatever an earlier preview left
        // there. They must run before startActivity so that the new screen sees them.
        PreviewState.videoCallback = null;
        PreviewState.listener = saver;
        context.startActivity(intent);
        // Passing 0 and 0 turns off the enter and exit animations.
        context.overridePendingTransition(0, 0);
    }
}
