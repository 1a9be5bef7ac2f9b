package app.hall;

import com.zx.core.code.entity.TaskInfo;

import app.base.net.FailureCallback;

import java.util.List;

/**
 * 任务大厅列表
 */

public interface HallListView extends FailureCallback {

    /*界面显示任务列表*/
    void showTasks(List<TaskInfo> list,boolean getNearByList);

}
