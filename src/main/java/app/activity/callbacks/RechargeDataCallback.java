/*
 * View callback for the recharge activity's configuration request: an object result is stored as
 * the activity's config, while failures and array results are ignored.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.RechargeActivity;

import app.main.view.JsonArrayView;

/**
 * 描述：配置回调
 */
public class RechargeDataCallback implements JsonArrayView {
    public final RechargeActivity activity;

    public RechargeDataCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void showArray(JSONArray array) {
    }

    @Override
    public void showObject(JSONObject object) {
        // The object is stored as is, replacing any earlier value.
        activity.config = object;
    }
}
