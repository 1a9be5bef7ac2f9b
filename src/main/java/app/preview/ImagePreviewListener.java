/*
 * On click, opens PreviewActivity showing the owning step's image on its own, with drag turned off
 * and no transition animation. The owner's context is cast to Activity, so it must be one.
 */
package app.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;

import java.util.ArrayList;


public final class ImagePreviewListener implements View.OnClickListener {
    public final StepItemView owner;

    @Override
    public final void onClick(View v) {
        StepItemView owner = this.owner;
        ImageViewInfo info = new ImageViewInfo(owner.step.getContent());
        // Stores the image's visible on-screen rect in the info's bounds before the info is put
        // into the intent.
        owner.stepImage.getGlobalVisibleRect(info.bounds);
        Activity context = (Activity) owner.getContext();
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", 0);
        ImagePreviewListener2 previewCallback = new ImagePreviewListener2(owner);
        ArrayList list = new ArrayList<>();
        list.add(info);
        intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", list);
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(context, PreviewActivity.class);
        // PreviewState holds static callbacks; they are set before startActivity so the new screen
        // finds this step's listener and no video callback.
        PreviewState.videoCallback = null;
        PreviewState.listener = previewCallback;
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    public ImagePreviewListener(StepItemView owner) {
        this.owner = owner;
    }

}
