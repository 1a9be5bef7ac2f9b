package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_TipOffDialog$VideoSection;

public final class TipOffUploadClickListener implements View.OnClickListener {
    public final AA_TipOffDialog$VideoSection listener;

    @Override
    public final void onClick(View it) {
        this.listener.this$0.upload_video_layout();
    }

    public TipOffUploadClickListener(AA_TipOffDialog$VideoSection listener) {
        this.listener = listener;
    }
}
