/*
 * Handles the reply to a FAQ records lookup for the task details screen. When records arrive, it
 * opens RewardGiverFAQActivity with the records as a JSON string and the task as extras. With no
 * records, it shares the task directly. Failures cancel the loading dialog and show the message,
 * and the other callbacks do nothing.
 */
package app.activity.callbacks;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.v2.activity.RewardGiverFAQActivity;

import app.helper.AppHelper;
import app.main.view.SignInView;
import app.net.core.AppUtils;
import app.util.TextHelper;

import java.util.List;

public class RewardFaqCallback implements SignInView {
    public final TaskDetailsActivity activity;

    public RewardFaqCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void showRecords(List<? extends JSONObject> records) {
        // The loading dialog is cancelled first, so it closes even when the task is missing and
        // nothing else happens.
        activity.loadingDialog.cancel();
        if (activity.task == null) return;
        if (records != null && records.size() > 0) {
            Intent intent = new Intent(activity.getActivity(), RewardGiverFAQActivity.class);
            intent.putExtra("FAQ", JSON.toJSONString(records));
            intent.putExtra("task", activity.task);
            activity.startActivity(intent);
        } else {
            //直接去分享
            AppHelper.shareTask(activity.getActivity(), TextHelper.stringToBuilder("").append(activity.task.getUserId()).toString(), activity.task, 2);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFailure(int code, String msg) {
        activity.loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public void onSignSuccess() {

    }
}
