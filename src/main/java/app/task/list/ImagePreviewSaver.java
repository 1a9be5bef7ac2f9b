/*
 * Handles an action from the image preview screen by showing the app's selection dialog for the
 * previewed image URL, using the default image options. The dialog is attached to the fragment's
 * activity, not to the preview activity passed in.
 */
package app.task.list;

import android.app.Activity;

import app.helper.AppHelper;
import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;
import app.resource.ids.ImageOptions;
import app.net.view.preview.listener.PreviewActionListener;

public final class ImagePreviewSaver implements PreviewActionListener {
    public final ViolationTaskFragment fragment;
    public ImagePreviewSaver(ViolationTaskFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onPreviewAction(Activity activity, IPreviewInfo previewInfo) {
        AppHelper.showSelectedDialog(fragment.getActivity(), previewInfo.getUrl(), ImageOptions.DEFAULT, false);
    }
}
