/*
 * Takes a config JSON and stores its moneyUnitName on the task adapter as the money unit label.
 */
package app.hall.ui;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.fragment.HomeFragment;

import kotlin.jvm.functions.Function1;

public final class MoneyUnitCallback implements Function1 {
    public final HomeFragment.TaskAdapter listener;
    public MoneyUnitCallback(HomeFragment.TaskAdapter listener){this.listener=listener;}
    public final Object invoke(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (response != null) {
            listener.unit = response.getString("moneyUnitName");
        }
        // A null response keeps the earlier unit, and a null unit becomes the empty string, so the
        // label is never null afterwards.
        if (listener.unit == null) {
            listener.unit = "";
        }

        return null;
    }
}
