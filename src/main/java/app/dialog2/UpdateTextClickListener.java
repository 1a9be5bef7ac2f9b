/*
 * Opens the update dialog's downloadUrl in a browser whenever a text span is clicked; the clicked
 * text and position are ignored, so every span leads to the same URL.
 */
package app.dialog2;

import com.zx.core.code.dialog.UpdateDialog;

import app.helper.AppHelper;
import app.net.core.OnTextClickListener;

public final class UpdateTextClickListener implements OnTextClickListener {
    public final UpdateDialog dialog;

    @Override
    public final void onTextClick(String text, int position) {
        UpdateDialog dialog = this.dialog;
        AppHelper.openUrlInBrowser(dialog.getContext(), dialog.downloadUrl);
    }

    public UpdateTextClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }
}
