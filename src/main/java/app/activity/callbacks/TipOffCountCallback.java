/*
 * Receives tip-off counts as JSON and stores prosecutionCount on the activity as pendingCount,
 * adding a dot on tab 1 when it is positive. Failure and release do nothing.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TipOffActivity;

import app.main.view.JsonObjectCallback;

public class TipOffCountCallback implements JsonObjectCallback {
    public final TipOffActivity activity;

    public TipOffCountCallback(TipOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        JSONObject json = (JSONObject) object;
        // A null payload or a missing tab layout leaves pendingCount unchanged; a missing key
        // reads as 0 through getIntValue.
        if (json != null && activity.tabLayout != null) {
            activity.pendingCount = json.getIntValue("prosecutionCount");
            if (activity.pendingCount > 0)
                activity.tabLayout.showDot(1);
        }
    }

    @Override
    public void onFailure(int code, String err) {

    }

    @Override
    public void release() {

    }
}
