/*
 * Click handler that moves input focus to the image-text dialog's inputEt and raises the soft
 * keyboard for it.
 */
package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_ImageTextDialog;

import app.net.core.AppUtils;

public final class InputFocusListener implements View.OnClickListener {
    public final AA_ImageTextDialog dialog;

    @Override
    public final void onClick(View it) {
        final AA_ImageTextDialog dialog = this.dialog;
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        dialog.inputEt.setFocusable(true);
        dialog.inputEt.requestFocus();
        AppUtils.showKeyboard(dialog.inputEt,dialog.getContext());
    }

    public InputFocusListener(AA_ImageTextDialog dialog) {
        this.dialog = dialog;
    }
}
