/*
 * Receives the answer to the task warning prompt. A true answer stores false under
 * SP_DO_TASK_WARNING. It then fetches the task right away when there are no tips, or shows the
 * submit tips first. A false answer does nothing.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.zx.core.code.activity.TaskDetailsActivity;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

import java.util.List;

public final class TaskWarningCallback implements ResultCallback {
    public final TaskDetailsActivity activity;

    public TaskWarningCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        TaskDetailsActivity taskActivity = this.activity;
        // A null result fails when unboxed in the condition below.
        Boolean confirmed = (Boolean) obj;
        if (confirmed) {
            AppUtils.putSharedPreference(BaseApplication.instance, "SP_DO_TASK_WARNING", Boolean.FALSE);//用户选择不再提醒
            List<JSONObject> tipsList = taskActivity.tipsList;
            // A null list and an empty list both count as having no tips.
            if (tipsList == null || tipsList.size() <= 0) {
                taskActivity.fetchTask();
            } else {
                taskActivity.showSubmitTips();
            }
        }
    }
}
