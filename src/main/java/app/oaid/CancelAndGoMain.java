/*
 * Kotlin one-argument callback that ignores its argument, cancels the loading dialog, logs the
 * current user out through AppUtils and then starts MainActivity from the held activity, returning
 * null to its caller.
 */
package app.oaid;

import android.app.Activity;

import com.zx.core.code.activity.MainActivity;

import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;

import kotlin.jvm.functions.Function1;

public final class CancelAndGoMain implements Function1 {
    public final LoadingDialog2 task;
    public final Activity activity;

    public CancelAndGoMain(LoadingDialog2 task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LoadingDialog2 task = this.task;
        Activity activity = this.activity;

        task.cancel();
        AppUtils.logoutUser();
        AppUtils.startActivityOfClass(activity, MainActivity.class);
        return null;
    }
}
