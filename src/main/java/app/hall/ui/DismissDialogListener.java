/*
 * Dialog click listener that dismisses the dialog it is handed on every click, whatever the button
 * position, and keeps no state of its own.
 */
package app.hall.ui;

import android.app.Dialog;

import com.zx.core.code.fragment.AA_HallFragment;

import app.base.BaseDialog;

/**
 * 关闭弹窗
 */
public class DismissDialogListener implements BaseDialog.DialogClickListener {

    public DismissDialogListener(AA_HallFragment hallFragment) {

    }

    @Override
    public void onClick(Dialog dialog, int position) {
        dialog.dismiss();
    }
}
