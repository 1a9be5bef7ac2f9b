/*
 * Click handler that opens the task details screen for the task captured at construction. It uses
 * the report activity's getActivity() as the context and passes null as the third argument.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.v2.activity.ReportContentActivityV2;
import com.zx.core.code.entity.Task;

import app.helper.AppHelper;

public final class ReportTaskClickListener implements View.OnClickListener {
    public final ReportContentActivityV2 activity;
    /**
     * The reference is fixed at construction, so a click opens this object's id even if the screen
     * later shows another task.
     */
    public final Task task;

    public ReportTaskClickListener(ReportContentActivityV2 activity, Task task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        ReportContentActivityV2 reportContentActivity = activity;
        Task task = this.task;
        AppHelper.openTaskDetails(reportContentActivity.getActivity(), task.getId(), null);
    }
}
