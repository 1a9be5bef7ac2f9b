/*
 * Takes three Boolean check results as untyped arguments, casting them in order to the ID-card
 * check, the real-name check and the enabled flag. When the check is disabled, or both checks
 * failed, it asks the AuthChecker to verify identity and hands it a dismiss callback bound to the
 * activity and mode.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;

import app.oaid.AuthChecker;

public final class ManagerCenterCheckCallback implements kotlin.jvm.functions.Function3 {
    public final ManagerCenterActivity activity;
    public final AuthChecker taskRequests;
    public final int mode;

    public ManagerCenterCheckCallback(ManagerCenterActivity activity, AuthChecker taskRequests, int mode) {
        this.activity = activity;
        this.taskRequests = taskRequests;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Boolean idCardChecked = (Boolean) o;
        Boolean realNameChecked = (Boolean) o1;
        Boolean enabled = (Boolean) o2;
        // 未启用，或前两项都未通过时执行
        if (!enabled || !idCardChecked && !realNameChecked) {
            taskRequests.verifyIdentity(new ManagerCenterDismissCallback(activity, mode));
        }
        return null;
    }
}
