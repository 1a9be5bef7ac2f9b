/*
 * Copies two string settings, the update-task tips and the order-audit web URL, from a
 * configuration JSON object into fields of the manager-center activity.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManagerCenterActivity;

/**
 * 描述：配置异步接口
 */
public final class ManagerCenterConfigCallback implements kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> {
    public final ManagerCenterActivity activity;

    public ManagerCenterConfigCallback(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke(JSONObject model) {
        // A null model leaves both fields as they were.
        if (model != null) {
            activity.updateTaskTips = model.getString("updateTaskTips");
            activity.orderAuditWebUrl = model.getString("orderAuditWebUrl");
        }
        return null;
    }
}
