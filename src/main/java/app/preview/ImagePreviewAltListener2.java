/*
 * Bridges a preview action to a step's selection dialog, using the step's content, its image
 * directory and the inverse of its checked state.
 */
package app.preview;

import android.app.Activity;

import com.sysaro.android.zxlib.view.preview.enitity.IPreviewInfo;

import app.helper.AppHelper;
import app.net.view.preview.listener.PreviewActionListener;

public class ImagePreviewAltListener2 implements PreviewActionListener {

    public final StepItemView stepView;

    public ImagePreviewAltListener2(StepItemView tv) {
        this.stepView = tv;
    }

    @Override
    public void onPreviewAction(Activity activity, IPreviewInfo iPreviewInfo) {
        // The last argument is the negation of stepView.checked, so a checked step passes false
        // and an unchecked one passes true.
        AppHelper.showSelectedDialog(activity, stepView.step.getContent(),
                                            stepView.imageDir, stepView.checked ? false : true);
    }

}
