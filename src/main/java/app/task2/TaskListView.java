package app.task2;

import com.zx.core.code.entity.TaskInfo;

import app.base.net.FailureCallback;

import java.util.List;

/**
 * 任务列表视图
 *
 */
public interface TaskListView  extends FailureCallback {
    /**
     * 展示刷新的任务列表
     * */
    void showTasks(List<TaskInfo> taskInfos);
    /**
     * 追加增加的任务列表
     * */
    void appendTasks(List<TaskInfo> taskInfoList);

}
