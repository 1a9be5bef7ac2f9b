/*
 * On receiving an HTML string, shows an explanation dialog with only a positive button. That
 * button is labelled as an acknowledgement, and any option selected dismisses the dialog through
 * InfoDismissCallback.
 */
package app.hall.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.zx.core.code.fragment.HomeFragment;

import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;

public final class ExplainCallback implements ResultCallback {
    public final HomeFragment f;
    public ExplainCallback(HomeFragment f){this.f=f;}
    public final void onResult(Object it) {
        ConfirmDialog dialog = new ConfirmDialog(this.f.getContext());
        dialog.setTitle("说明");
        // The result is cast to String, so this callback must be given HTML text, which is
        // rendered to styled text here.
        Spanned spanned = Html.fromHtml((String) it);
        dialog.contentTv.setText(spanned);
        // 隐藏第二个选项按钮
        dialog.negativeBtn.setVisibility(View.GONE);
        dialog.positiveBtn.setText("我知道了");
        dialog.listener = new InfoDismissCallback(this.f, dialog);
        dialog.show();
    }
}
