package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.ReportContentActivity;
import com.zx.core.code.entity.Task;

import app.helper.AppHelper;

public final class ReportTaskClickListener implements View.OnClickListener {
    public final ReportContentActivity activity;
    public final Task task;

    public ReportTaskClickListener(ReportContentActivity activity, Task task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        ReportContentActivity reportContentActivity = activity;
        Task task = this.task;
        AppHelper.openTaskDetails(reportContentActivity.getActivity(), task.getId(), null);
    }
}
