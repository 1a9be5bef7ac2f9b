/*
 * Opens a full-screen image preview when a text link in the violation list is tapped. Each path in
 * images becomes an ImageViewInfo, and the list and the tapped position go into an Intent for
 * PreviewActivity. An ImagePreviewListener for the fragment is placed in the static PreviewState
 * rather than in the Intent, so the preview screen reaches it through shared state.
 */
package app.hall.ui;

import android.app.Activity;
import android.content.Intent;

import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;

import app.net.core.OnTextClickListener;
import app.preview.PreviewState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImagePreviewClickListener implements OnTextClickListener {
    public final ViolationListFragment fragment;
    public final List images;
    public ImagePreviewClickListener(ViolationListFragment fragment, List images){
        this.fragment=fragment;
        this.images=images;
    }
    public void onTextClick(String text, int position) {
        ViolationListFragment fragment1 = this.fragment;
        List imageList = this.images;
        ArrayList imageViewInfos = new ArrayList();
        Iterator iterator = imageList.iterator();

        while(iterator.hasNext()) {
            // Every element must be a String path; any other type throws ClassCastException.
            String path = (String)iterator.next();
            imageViewInfos.add(new ImageViewInfo(path));
        }

        ViolationListFragment fragment = fragment1;
        // The cast needs the fragment to be attached to an Activity, which
        // overridePendingTransition below also requires.
        Activity context = (Activity) fragment1.getContext();
        int startPosition = position;
        // 创建 Intent 并添加数据
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", startPosition);
        intent.putParcelableArrayListExtra(
                "com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS",
                new ArrayList<>(imageViewInfos)
        );
        // 添加监听器回调
        ImagePreviewListener callback = new ImagePreviewListener(fragment);
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(context, PreviewActivity.class);
        // PreviewState is shared static state, so any video callback left by an earlier preview is
        // cleared before this listener is registered.
        PreviewState.videoCallback = null;
        PreviewState.listener = callback;
        context.startActivity(intent);
        // Passing 0 for both animations opens the preview without a window transition.
        context.overridePendingTransition(0, 0);
    }
}
