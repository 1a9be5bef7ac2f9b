/*
 * Handles the reply to a request that toggles a task's "want to sign up" mark. On "success" it
 * writes the returned flag into the task JSON, switches the given image, closes the activity's
 * loading dialog and shows a bottom toast. On "fail" it closes the dialog and toasts the server's
 * msg.
 */
package app.activity.callbacks;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.activity.TaskDetailsActivity;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

/**
 * {@code '想报名'} 结果
 */
public final class IntentionResultCallback implements ResultCallback {
    public final TaskDetailsActivity activity;
    public final JSONObject task;
    public final ImageView imageView;

    public IntentionResultCallback(TaskDetailsActivity activity, JSONObject task, ImageView imageView) {
        this.activity = activity;
        this.task = task;
        this.imageView = imageView;
    }

    @Override
    public final void onResult(Object $obj) {
        BaseActivity activity = this.activity;
        JSONObject task = this.task;
        ImageView imageView = this.imageView;
        // The response must be a JSONObject with a "result" key; any result other than success or
        // fail leaves the loading dialog open.
        JSONObject data = (JSONObject) $obj;
        
        if (data.getString("result").equals("success")) {
            //加入想参加的部分
            boolean intentionTask = data.getBoolean("data");
            // 加入到想报名的数据列表中
            task.put("intentionTask", intentionTask);
            // true shows the first icon resource, false the second.
            imageView.setImageResource(intentionTask ? 2131624303 : 2131624304);
            activity.loadingDialog.cancel();
            AppUtils.showDarkToastBottom((intentionTask ? "已加入想报名清单，可在我的报名中查看" : "已移除想报名清单") + "");
        } else if (data.getString("result").equals("fail")) {
            activity.loadingDialog.cancel();
            AppUtils.showDarkToastBottom(data.getString("msg"));
        }
    }
}
