/*
 * Screen callbacks that show lists of pending or completed tasks, or report a failure.
 */
package app.taskupload;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.TaskInfo;

import java.util.List;

public interface TaskView extends FailureCallback {
    void showPendingTasks(List<TaskInfo> dataList);

    void showCompletedTasks(List<TaskInfo> dataList);

}
