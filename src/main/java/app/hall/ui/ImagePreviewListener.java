/*
 * Preview action handler for the violation list: for a previewed image it opens the selection
 * dialog on the fragment's activity with the image URL, default image options and false as the
 * last flag. The activity passed in is not used.
 */
package app.hall.ui;

import android.app.Activity;

import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;

import app.helper.AppHelper;
import app.net.view.preview.listener.PreviewActionListener;
import app.resource.ids.ImageOptions;

public final class ImagePreviewListener implements PreviewActionListener {
    public final ViolationListFragment fragment;

    public ImagePreviewListener(ViolationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreviewAction(Activity activity, IPreviewInfo iPreviewInfo) {
        AppHelper.showSelectedDialog(this.fragment.getActivity(), iPreviewInfo.getUrl(), ImageOptions.DEFAULT, false);
    }
}
