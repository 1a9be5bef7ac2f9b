/*
 * A Kotlin one-argument callback that toggles the expanded state of the tips adapter. The view it
 * receives is not otherwise used, and it returns null.
 */
package app.taskmanage.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RefreshAuditLambda implements Function1 {
    public final TaskManageTipsAdapter adapterInstance;

    public RefreshAuditLambda(TaskManageTipsAdapter adapterInstance) {
        this.adapterInstance = adapterInstance;
    }

    @Override
    public final Object invoke(Object p1) {
        View view = (View) p1;
        adapterInstance.toggleTipsExpand();
        return null;
    }
}
