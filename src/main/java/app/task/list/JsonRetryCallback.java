/*
 * Same shape as the add-tip variant but finishes with DiscountCallback. A null JSON result
 * triggers a discount query for the task, a non-null one does nothing, and the return value is
 * always false.
 */
package app.task.list;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.ManagerTask;

import kotlin.jvm.functions.Function1;

public final class JsonRetryCallback implements Function1 {
   public final ManagerTaskListFragment fragment;
   public final ManagerTask task;
   public JsonRetryCallback(ManagerTaskListFragment picFragment, ManagerTask task){
        this.fragment=picFragment;
        this.task=task;
    }

    @Override
    public final Object invoke(Object result) {
        JSONObject json = (JSONObject) result;
        if (json == null) {
            fragment.queryDiscount(task, new DiscountCallback(fragment));
        }
        return Boolean.FALSE;
    }
}
