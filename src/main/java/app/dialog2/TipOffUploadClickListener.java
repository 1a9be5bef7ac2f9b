/*
 * Click handler that hands each tap straight to the tip-off dialog's upload_video_layout method;
 * it keeps no state beyond that dialog reference.
 */
package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_TipOffDialog;

public final class TipOffUploadClickListener implements View.OnClickListener {
    public final AA_TipOffDialog listener;

    @Override
    public final void onClick(View it) {
        this.listener.upload_video_layout();
    }

    public TipOffUploadClickListener(AA_TipOffDialog listener) {
        this.listener = listener;
    }
}
