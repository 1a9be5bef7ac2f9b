/*
 * Handles the same toggle reply as IntentionResultCallback, but stores the flag in the activity's
 * own intentionTask field and switches its want_do_iv icon, so only the activity is passed in.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

/**
 * {@code '想报名'} 结果
 */
public final class WantDoResultCallback implements ResultCallback {
    public final TaskDetailsActivity activity;

    public WantDoResultCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        JSONObject data = (JSONObject) obj;
        
        TaskDetailsActivity that = activity;
        // Only "success" and "fail" are handled; any other result leaves the loading dialog
        // showing.
        if (data.getString("result").equals("success")) {
            //加入想参加的部分
            that.intentionTask = data.getBoolean("data");
            // 加入到想报名的数据列表中
            that.want_do_iv.setImageResource(that.intentionTask ? 2131624303 : 2131624304);
            that.loadingDialog.cancel();
            // The toast text reads the field just set, so it always matches the icon.
            AppUtils.showDarkToastBottom((that.intentionTask ? "已加入想报名清单，可在我的报名中查看" : "已移除想报名清单") + "");
        } else if (data.getString("result").equals("fail")) {
            that.loadingDialog.cancel();
            AppUtils.showDarkToastBottom(data.getString("msg"));
        }
    }
}
