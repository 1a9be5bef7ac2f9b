/*
 * Opens the picture selector from the tip-off dialog's activity with dialog.selectedImages passed
 * as the current selection, and starts it for a result under request code 188.
 */
package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_TipOffDialog;

import app.helper.AppHelper;

public final class TipOffPickClickListener implements View.OnClickListener {
    public final AA_TipOffDialog listener;

    @Override
    public final void onClick(View it) {
        AA_TipOffDialog dialog = this.listener;
        AppHelper.createPictureSelector(dialog.activity, 9).selectionMedia(dialog.selectedImages).forResult(188);
    }

    public TipOffPickClickListener(AA_TipOffDialog listener) {
        this.listener = listener;
    }
}
