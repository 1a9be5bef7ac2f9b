/*
 * Callback that takes a JSON payload for a task shown on a TaskStopFragment. When no payload
 * arrives, it queries discounts and opens the add-tip dialog.
 */
package app.task.list;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.ManagerTask;

import java.util.Objects;

public final class PayInfoCallback implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ TaskStopFragment presenter;
    public final /* synthetic */ ManagerTask task;

    public PayInfoCallback(TaskStopFragment taskStopFragment, ManagerTask managerTask) {
        this.presenter = taskStopFragment;
        this.task = managerTask;
    }

    /**
     * The TaskStopFragment is used as a ManagerTaskListFragment2, which it extends. A null
     * JSONObject triggers queryDiscount with an AddTipDialogAction for the same fragment. A
     * non-null one does nothing. Boolean.FALSE is returned on both paths.
     */
    @Override
    public final Object invoke(Object obj) {
        ManagerTaskListFragment2 managerTaskListFragment2 = this.presenter;
        ManagerTask managerTask = this.task;
        JSONObject jSONObject = (JSONObject) obj;
        Objects.requireNonNull(managerTaskListFragment2);
        if (jSONObject == null) {
            managerTaskListFragment2.queryDiscount(managerTask, new AddTipDialogAction(managerTaskListFragment2));
        }
        return Boolean.FALSE;
    }
}
