/*
 * View contract showing task info lists either as a normal load or as a refresh.
 */
package app.taskinfo;

import com.zx.core.code.entity.TaskInfo;

import app.base.net.FailureCallback;

import java.util.List;

public interface TaskInfoView extends FailureCallback {
    void showTaskInfos(List<TaskInfo> taskInfos);
    void showRefreshedTaskInfos(List<TaskInfo> taskInfos);
}
