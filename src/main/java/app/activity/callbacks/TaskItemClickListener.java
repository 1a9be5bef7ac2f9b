/*
 * Click listener tied to one task JSON object and its icon. Any click passes both to the task
 * details activity's changeIntention.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;

public final class TaskItemClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;
    public final JSONObject task;
    public final ImageView icon;

    public TaskItemClickListener(TaskDetailsActivity activity, JSONObject task, ImageView icon) {
        this.activity = activity;
        this.task = task;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        activity.changeIntention(task, icon);
    }
}
