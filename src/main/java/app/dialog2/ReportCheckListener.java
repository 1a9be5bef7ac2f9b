/*
 * Shows report_layout in the image-text dialog while the check box is checked and sets it to GONE
 * when unchecked, so the hidden report fields take no layout space.
 */
package app.dialog2;

import android.view.View;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.zx.core.code.dialog.AA_ImageTextDialog;

public final class ReportCheckListener implements SmoothCheckBox.OnCheckedChangeListener {
    public final AA_ImageTextDialog dialog;

    @Override
    public final void onCheckedChanged(SmoothCheckBox scb, boolean isChecked) {
        AA_ImageTextDialog imageTextDialog = dialog;
        imageTextDialog.report_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public ReportCheckListener(AA_ImageTextDialog dialog) {
        this.dialog = dialog;
    }
}
