/*
 * Receives an admin flag and, when it is true, opens a picture selector from the task details
 * activity with argument 1 and request code 188.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.TaskDetailsActivity;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;

public class TaskDetailsResultCallback implements ResultCallback {
    public final TaskDetailsActivity activity;

    public TaskDetailsResultCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // Unboxing throws if the value is null or not a Boolean.
        boolean isAdmin = (boolean) object;
        if (isAdmin) {
            AppHelper.createPictureSelector(activity, 1).forResult(188);
        }
    }
}
