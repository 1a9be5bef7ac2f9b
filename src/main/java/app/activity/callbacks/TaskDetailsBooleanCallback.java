/*
 * ResultCallback that casts the delivered value to Boolean and does nothing else; the activity
 * passed to the constructor is not kept.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskDetailsActivity;

import app.net.callback.ResultCallback;

public class TaskDetailsBooleanCallback implements ResultCallback {
    public TaskDetailsBooleanCallback(TaskDetailsActivity taskDetailsActivity) {

    }

    @Override
    public void onResult(Object data) {
        Boolean isAdmin = (Boolean) data;
    }
}
