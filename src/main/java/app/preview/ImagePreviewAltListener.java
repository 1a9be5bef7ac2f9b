package app.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysaro.android.zxlib.view.preview.enitity.ImageViewInfo;
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity;

import java.util.ArrayList;

import app.net.widget.preview.holder.PreviewHolder;

public final class ImagePreviewAltListener implements View.OnClickListener {
    public final StepItemView owner;

    @Override
    public final void onClick(View v) {
        StepItemView owner = this.owner;
        ImageViewInfo info = new ImageViewInfo(owner.stepData.getContent());
        owner.imageView.getGlobalVisibleRect(info.bounds);
        Activity context = (Activity) owner.getContext();
        Intent intent = new Intent();
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", 0);
        PreviewAltCallback previewCallback = new PreviewAltCallback(owner);
        ArrayList list = new ArrayList<>();
        list.add(info);
        intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", list);
        intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false);
        intent.setClass(context, PreviewActivity.class);
        PreviewHolder.previewHandler = null;
        PreviewHolder.previewListener = previewCallback;
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    public ImagePreviewAltListener(StepItemView owner) {
        this.owner = owner;
    }

}
