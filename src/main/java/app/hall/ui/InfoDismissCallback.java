/*
 * Dialog option listener that dismisses the ConfirmDialog it holds whatever optionIndex is chosen;
 * the fragment argument is not stored.
 */
package app.hall.ui;

import com.zx.core.code.fragment.HomeFragment;

import app.dialog2.ConfirmDialog;

public class InfoDismissCallback implements ConfirmDialog.OptionSelectListener {
    public final ConfirmDialog b;
    public InfoDismissCallback(HomeFragment f,ConfirmDialog b){this.b=b;;}
    public void onOptionSelected(int optionIndex) {
        this.b.dismiss();
    }
}
