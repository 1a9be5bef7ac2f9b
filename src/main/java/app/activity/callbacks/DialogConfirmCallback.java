/*
 * Dialog button listener that reports confirmation: button code 2 sends true to the wrapped
 * callback, and every click closes the dialog, whichever button was pressed.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.base.BaseDialog;
import app.net.callback.ResultCallback;

public final class DialogConfirmCallback implements BaseDialog.DialogClickListener {
    public final ResultCallback listener;

    public DialogConfirmCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(Dialog dialog, int which) {
        ResultCallback callback = listener;
        
        // There is no null check here, so the listener must be set whenever button code 2 can be
        // clicked.
        if (which == 2) {
            callback.onResult(true);
        }
        dialog.dismiss();
    }
}
