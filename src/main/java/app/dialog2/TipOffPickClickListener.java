package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.dialog.AA_TipOffDialog$ImageSection;

import app.helper.AppHelper;

public final class TipOffPickClickListener implements View.OnClickListener {
    public final AA_TipOffDialog$ImageSection listener;

    @Override
    public final void onClick(View it) {
        AA_TipOffDialog dialog = this.listener.this$0;
        AppHelper.createPictureSelector(dialog.activity, 9).selectionMedia(dialog.selectedImages).forResult(188);
    }

    public TipOffPickClickListener(AA_TipOffDialog$ImageSection listener) {
        this.listener = listener;
    }
}
