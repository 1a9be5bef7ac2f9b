/*
 * Result callback that ignores the result value and shows a new AppealDialog2 on the stored
 * activity each time it is called.
 */
package app.helper;

import android.app.Activity;

import app.dialog2.AppealDialog2;
import app.net.callback.ResultCallback;

public final class ShowDialogCallback implements ResultCallback {
    public final Activity activity;

    public ShowDialogCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Activity activity = this.activity;
        new AppealDialog2(activity).show();
    }
}
