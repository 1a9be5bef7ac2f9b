/*
 * Receives three identity-check flags and, when they allow it, starts identity verification with a
 * ManagerTaskTopCallback for the same fragment and task.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.oaid.AuthChecker;

public final class ApplyRefundCallback implements kotlin.jvm.functions.Function3 {

    public final ManagerTaskListFragment2 fragment;

    public final AuthChecker dialog;

    public final ManagerTask task;

    public ApplyRefundCallback(
            ManagerTaskListFragment2 fragment,
            AuthChecker dialog,
            ManagerTask task
    ) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Boolean hasVerified = (Boolean) o;
        Boolean hasCheckRealName = (Boolean) o1;
        Boolean needVerify = (Boolean) o2;
        // && binds tighter than ||, so this reads !needVerify || (!hasVerified &&
        // !hasCheckRealName); e.g. needVerify=true, hasVerified=false, hasCheckRealName=true skips
        // verification. A null flag throws on unboxing.
        if (!needVerify || !hasVerified && !hasCheckRealName) {
            dialog.verifyIdentity(
                    new ManagerTaskTopCallback(
                            fragment, task
                    )
            );
        }
        return null;
    }
}
