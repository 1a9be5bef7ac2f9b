/*
 * After a topping options dialog, decides whether to run an identity check. When the item is not
 * shown, or neither option is set, it calls verifyIdentity with a DeleteConfirmCallback, which
 * deletes the task's download if the check answers true.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.oaid.AuthChecker;
import kotlin.jvm.functions.Function3;

public final class ToppingToggleCallback implements Function3 {
    public final WaitingTaskFragment presenter;
    public final AuthChecker view;
    public final ManagerTask task;
    public ToppingToggleCallback(WaitingTaskFragment waitingTaskFragment, AuthChecker authChecker, ManagerTask task) {
        this.presenter=waitingTaskFragment;
        this.view=authChecker;
        this.task=task;
    }
    @Override
    public final Object invoke(Object on, Object showFixTime, Object show) {
        Boolean isOn = (Boolean) on;
        Boolean isShowFixTime = (Boolean) showFixTime;
        Boolean isShow = (Boolean) show;
        // Ask for confirmation unless the item is shown with one of the two options set
        if (!isShow || !isOn && !isShowFixTime) {
            view.verifyIdentity(new DeleteConfirmCallback(presenter, task));
        }
        return null;
    }
}
