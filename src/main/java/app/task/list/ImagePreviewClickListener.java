/*
 * Turns a stored list of image paths into a full-screen preview that opens at the tapped position.
 * On each tap it wraps every path in an ImageViewInfo. It puts the position, the wrapped list and
 * a disabled-drag flag into an Intent for PreviewActivity. A loader built on the fragment reaches
 * the preview through the static PreviewState fields.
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

/**
 * Opens the clicked image in the full-screen preview.
 */
public final class ImagePreviewClickListener implements OnTextClickListener {
    public final TaskFailFragment fragment;
    public final List images;

    public ImagePreviewClickListener(TaskFailFragment taskFailFragment, List list) {
        this.fragment = taskFailFragment;
        this.images = list;
    }

    @Override
    public final void onTextClick(String name, int position) {
        TaskFailFragment taskFailFragment = this.fragment;
        List list = this.images;
        ArrayList imageInfos = new ArrayList();
        // Each element must be a String path, or the cast throws. The list is read on every click,
        // so changes made to it show up in the next preview.
        for (String imagePath : (List<String>) list) {
            imageInfos.add(new ImageViewInfo(imagePath));
        }
        // The fragment must be attached to an Activity here; a detached fragment gives a null
        // context and the startActivity call below fails.
        Activity context = (Activity) taskFailFragment.getContext();
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position);
        intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", new ArrayList(imageInfos));
        ImagePreviewListener imageLoader = new ImagePreviewListener(taskFailFragment);
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(context, PreviewActivity.class);
        // PreviewState is static and shared with the preview screen, so both fields are set before
        // startActivity. Clearing videoCallback stops one left by an earlier preview from being
        // used for these images.
        PreviewState.videoCallback = null;
        PreviewState.listener = imageLoader;
        context.startActivity(intent);
        // Passing 0 for both animations opens the preview with no transition.
        context.overridePendingTransition(0, 0);
    }
}
