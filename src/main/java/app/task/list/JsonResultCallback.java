/*
 * Handles the JSON result of an earlier task request. A null result makes the fragment query the
 * task's discount and then show the add-tip dialog, while any non-null result is ignored. It
 * always returns false.
 */
package app.task.list;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.ManagerTask;

import kotlin.jvm.functions.Function1;

public final class JsonResultCallback implements Function1 {
    public final ManagerTaskListFragment presenter;
    public final ManagerTask task;
    public JsonResultCallback(ManagerTaskListFragment presenter, ManagerTask task){
        this.presenter=presenter;
        this.task=task;
    }

    @Override
    public final Object invoke(Object result) {
        JSONObject json = (JSONObject) result;
        if (json == null) {
            presenter.queryDiscount(task, new AddTipDialogAction(presenter));
        }
        return Boolean.FALSE;
    }
}
