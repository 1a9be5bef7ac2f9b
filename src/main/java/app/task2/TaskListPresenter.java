/*
 * Fetches a page of manager tasks in the display state, takes the TaskInfo out of each
 * ManagerTask, and hands the list to TaskListView, replacing it for page 1 and appending
 * otherwise; errors go to onFailure.
 */
package app.task2;

import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.TaskInfo;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;
import app.task.model.TaskState;

import java.util.ArrayList;
import java.util.List;

public class TaskListPresenter extends ServicePresenter<TaskListView> {

    public TaskListPresenter(TaskListView taskListView) {
        super(taskListView);
    }

    @Override
    public void onRelease() {

    }

    //获取任务列表
    public void loadTaskList(final int size,final int page) {
        // Without a service no request is made and the view hears nothing back.
        if (service == null) return;
        // The state is fixed to TASK_STATE_DISPLAY and the two arguments after it are passed as
        // null; size and page go last.
        AppUtils.subscribeBitmapAsync(service.getManagerTaskList(TaskState.TASK_STATE_DISPLAY.getState(),null,null,size,page), new ResponseObserver() {
            @Override
            public void onSuccess2(Object data) {
                List<ManagerTask> taskList = (List<ManagerTask>) data;
                ArrayList<TaskInfo> tasks = new ArrayList<>();
                // A null taskList yields an empty list, so the view still gets a show or append
                // call; three ManagerTask entries give three TaskInfo entries in the same order.
                if (taskList != null ) {
                    for ( int i = 0; i < taskList.size(); i++){
                        tasks.add(taskList.get(i).getTask());
                    }
                }
                if (view != null) {
                    if (page == 1){
                        // 第一次加载时，需要更新数据
                        view.showTasks(tasks);
                    } else {
                        // 翻页操作的话，直接把数据加到后面就可以
                        view.appendTasks(tasks);
                    }
                }
            }

            @Override
            public void onFailure2(int errorCode, String error) {
                if (view != null) {
                    view.onFailure(errorCode, error);
                }
            }
        });
    }
}
