/*
 * Applies a fetched configuration object to the task check list screen by copying the
 * repeat-submission warning flag onto the activity.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskCheckListActivity;

import java.util.Objects;

public final class TaskCheckListConfigHandler implements kotlin.jvm.functions.Function1 {
    public final TaskCheckListActivity activity;

    @Override
    public final Object invoke(final Object p0) {
        final TaskCheckListActivity activity = this.activity;
        final JSONObject jsonObject = (JSONObject)p0;
        Objects.requireNonNull(activity);
        // A null config keeps the current value of repeatSubmitWarning.
        if (jsonObject != null) {
            // Reads isFailMultipleSubmitRemind; fastjson returns false when the key is missing.
            activity.repeatSubmitWarning = jsonObject.getBooleanValue("isFailMultipleSubmitRemind");
        }
        return null;
    }
    
    public TaskCheckListConfigHandler(final TaskCheckListActivity activity) {
        this.activity = activity;
    }
}
