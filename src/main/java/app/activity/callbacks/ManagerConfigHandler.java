/*
 * Applies a fetched configuration object to the manager center screen by copying one flag into the
 * activity's noAuditShown field and then redrawing.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManagerCenterActivity;

import java.util.Objects;

public final class ManagerConfigHandler implements kotlin.jvm.functions.Function1 {
    public final ManagerCenterActivity activity;

    @Override
    public final Object invoke(final Object p0) {
        final ManagerCenterActivity activity = this.activity;
        final JSONObject jsonObject = (JSONObject)p0;
        Objects.requireNonNull(activity);
        // A null config leaves the flag unchanged and skips the refresh.
        if (jsonObject != null) {
            // fastjson's getBooleanValue yields false when the key is absent, so a config without
            // it sets noAuditShown to false.
            activity.noAuditShown = jsonObject.getBooleanValue("permitApplyAuditWhileList");
            // Refresh runs after the flag is set, so the redraw sees the new value.
            activity.refresh();
        }
        return null;
    }
    
    public ManagerConfigHandler(final ManagerCenterActivity activity) {
        this.activity = activity;
    }
}
