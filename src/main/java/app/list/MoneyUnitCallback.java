/*
 * Receives a JSON object and stores its moneyUnitName value as the adapter's currency unit. A
 * missing name becomes an empty string. A null object leaves the unit unchanged. It always returns
 * null.
 */
package app.list;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;

public final class MoneyUnitCallback implements Function1 {
    public final TaskInfoAdapter adapter;

    public MoneyUnitCallback(TaskInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        JSONObject object = (JSONObject)o;
        TaskInfoAdapter adapter = this.adapter;
        if (object != null) {
            String unitName = object.getString("moneyUnitName");
            if (unitName == null) {
                unitName = "";
            }

            adapter.currencyUnit = unitName;
        }

        return null;
    }
}
