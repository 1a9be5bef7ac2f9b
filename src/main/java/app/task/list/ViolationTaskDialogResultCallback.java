/*
 * Three-argument callback that receives Boolean flags. When its condition holds, it starts
 * identity verification, and LoadTaskDetailsCallback then loads the task's details if the
 * verification reports true.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.oaid.AuthChecker;

import java.util.Objects;

public final class ViolationTaskDialogResultCallback implements kotlin.jvm.functions.Function3 {

    public final /* synthetic */ TaskOffFragment taskPresenter;
    public final /* synthetic */ AuthChecker loadingDialog;
    public final /* synthetic */ ManagerTask task;

    public ViolationTaskDialogResultCallback(TaskOffFragment taskOffFragment, AuthChecker authChecker, ManagerTask managerTask) {
        taskPresenter = taskOffFragment;
        loadingDialog = authChecker;
        task = managerTask;
    }

    /**
     * Because && binds tighter than ||, the test reads !third || (!first && !second). Verification
     * runs when the third flag is false, or when the first two are both false. For example, (true,
     * false, true) skips it and (false, false, true) runs it. A null flag throws on unboxing.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        TaskOffFragment taskOffFragment = taskPresenter;
        AuthChecker authChecker = loadingDialog;
        ManagerTask managerTask = task;
        Boolean firstResult = (Boolean) first;
        Boolean secondResult = (Boolean) second;
        Boolean thirdResult = (Boolean) third;
        Objects.requireNonNull(taskOffFragment);
        if (!thirdResult || !firstResult && !secondResult) {
            authChecker.verifyIdentity(new LoadTaskDetailsCallback(taskOffFragment, managerTask));
        }
        return null;
    }
}
