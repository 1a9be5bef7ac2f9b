/*
 * Two-argument form of the cancel-and-return action: it cancels the loading dialog, logs the user
 * out and opens MainActivity from the held activity, returning null.
 */
package app.oaid;

import android.app.Activity;

import com.zx.core.code.activity.MainActivity;

import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;

import kotlin.jvm.functions.Function2;

public final class CancelAndGoMainPair implements Function2 {
    public final LoadingDialog2 task;
    public final Activity activity;

    public CancelAndGoMainPair(LoadingDialog2 task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        LoadingDialog2 task = this.task;
        Activity activity = this.activity;
        // The casts need an Integer or null as the first argument and a String or null as the
        // second; any other type throws ClassCastException.
        Integer code = (Integer) obj0;
        String message = (String) obj1;

        task.cancel();
        AppUtils.logoutUser();
        AppUtils.startActivityOfClass(activity, MainActivity.class);
        return null;
    }
}
