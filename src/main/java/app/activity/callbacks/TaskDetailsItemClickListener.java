/*
 * Opens the task details page for a related task item when its view is clicked. The task ID is
 * read from the item's id field at click time, and null is passed as the third argument.
 */
package app.activity.callbacks;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;

import app.helper.AppHelper;

/**
 * 点击任务item跳转对应任务的详情
 */
public final class TaskDetailsItemClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;
    public final JSONObject item;

    public TaskDetailsItemClickListener(TaskDetailsActivity activity, JSONObject item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AppHelper.openTaskDetails(activity.getActivity(), item.getString("id"), null);
    }
}
