/*
 * Handles a preview action by showing the selected-image dialog for the previewed item's URL,
 * using default image options.
 */
package app.task.list;

import android.app.Activity;

import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;

import app.helper.AppHelper;
import app.resource.ids.ImageOptions;
import app.net.view.preview.listener.PreviewActionListener;

public final class ImagePreviewListener implements PreviewActionListener {

    public final TaskFailFragment fragment;

    public ImagePreviewListener(TaskFailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreviewAction(Activity activity, IPreviewInfo info) {
        // The activity passed in is not used; the fragment's own activity hosts the dialog.
        AppHelper.showSelectedDialog(
                fragment.getActivity(), info.getUrl(),
                ImageOptions.DEFAULT, false
        );
    }
}
