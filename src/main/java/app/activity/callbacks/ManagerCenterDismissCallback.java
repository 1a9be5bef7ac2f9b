/*
 * Kotlin one-argument callback for the manager center screen: when invoked with true, it reloads
 * the current task's details through the screen's presenter with the request code given at
 * construction; with false it does nothing.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;

import app.mvp.check.TaskDetailPresenter;
import app.util.TextHelper;

import java.util.Objects;

public final class ManagerCenterDismissCallback implements kotlin.jvm.functions.Function1 {
    public final ManagerCenterActivity activity;
    public final int requestCode;

    @Override
    public final Object invoke(final Object p0) {
        final ManagerCenterActivity activity = this.activity;
        final int requestCode = this.requestCode;
        // Unboxing means a null argument throws NullPointerException here.
        final boolean booleanValue = (boolean)p0;
        Objects.requireNonNull(activity);
        // The task id is turned into a string before loadDetails receives it together with the
        // stored request code.
        if (booleanValue) {
            ((TaskDetailPresenter)activity.presenter).loadDetails(TextHelper.stringToBuilder("").append(activity.taskId).toString(), requestCode);
        }
        return null;
    }
    
    public ManagerCenterDismissCallback(final ManagerCenterActivity activity, final int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
