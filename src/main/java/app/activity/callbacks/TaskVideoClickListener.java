/*
 * Click listener that plays the task's explanation video. It reads the URL from the activity's
 * taskDetails and starts VideoActivity with it under the url extra, from the activity's own
 * context.
 */
package app.activity.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.v2.activity.VideoActivity;

public final class TaskVideoClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;

    public TaskVideoClickListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        com.sysaro.android.zxlib.base.BaseActivity baseActivity = this.activity;
        Context context = baseActivity.getActivity();
        // taskDetails must already be loaded, or this throws; a null URL is passed through
        // unchanged as the extra.
        String taskExplainVideoUrl = this.activity.taskDetails.getTaskExplainVideoUrl();
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", taskExplainVideoUrl);
        context.startActivity(intent);
    }
}
