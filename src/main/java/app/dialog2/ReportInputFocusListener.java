/*
 * Click handler that focuses the image-text dialog's report_input_et and shows the soft keyboard
 * for it, the report-field counterpart of InputFocusListener.
 */
package app.dialog2;

import android.view.View;

import com.zx.core.code.dialog.AA_ImageTextDialog;

import app.net.core.AppUtils;

public final class ReportInputFocusListener implements View.OnClickListener {
    public final AA_ImageTextDialog dialog;

    @Override
    public final void onClick(View it) {
        final AA_ImageTextDialog dialog = this.dialog;
        // setFocusable comes first since requestFocus fails on a view that is not focusable.
        dialog.report_input_et.setFocusable(true);
        dialog.report_input_et.requestFocus();
        AppUtils.showKeyboard(dialog.report_input_et,dialog.getContext());
    }

    public ReportInputFocusListener(AA_ImageTextDialog dialog) {
        this.dialog = dialog;
    }
}
