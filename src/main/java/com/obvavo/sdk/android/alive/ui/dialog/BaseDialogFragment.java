/*
 * Base for full-screen dialogs whose subclasses supply the layout id and a back-key hook. The base
 * applies a no-title full-screen style, inflates the subclass layout, dims the background,
 * stretches the window to fill the screen and blocks dismissal by outside taps. A back key press
 * runs the subclass hook and then dismisses the dialog.
 */
package com.obvavo.sdk.android.alive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yjhb.android.feibang.R;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Adds the fragment through its own transaction instead of DialogFragment.show; if commit
     * throws, for example after the host state is saved, the error is printed and the dialog is
     * not shown.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();
            localFragmentTransaction.add(this, tag);
            localFragmentTransaction.commit();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Subclasses may override this; 0.5 darkens the content behind the dialog halfway.
     */
    public Float getDimAmount() {
        return 0.5F;
    }

    public abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(this.getDimAmount());
                // Set once the dialog exists so the window fills the screen instead of wrapping
                // its content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public abstract void onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being cancelable is what lets onKey handle back, while outside taps stay blocked in
        // onActivityCreated.
        this.setCancelable(true);
        this.setStyle(STYLE_NO_TITLE, R.style.jm_alive_ui_dialog_fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(this.getLayoutId(), viewGroup, false);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        try {
            super.onDismiss(dialogInterface);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only back while cancelable is consumed: the subclass hook runs before dismissal, and
        // returning true stops the default cancel; other keys return false and keep default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isCancelable()) {
            this.onBackPressed();
            this.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
