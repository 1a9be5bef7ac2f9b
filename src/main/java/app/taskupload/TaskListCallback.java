/*
 * Delivers a task list to the TaskPresenter's view and uses mode to choose pending or completed
 * display.
 */
package app.taskupload;

import app.request.ResponseObserver;

import com.zx.core.code.entity.TaskInfo;

import java.util.List;

public class TaskListCallback extends ResponseObserver {
    public final TaskPresenter presenter;
    /**
     * 1 selects pending tasks; any other value, including 0, selects completed tasks.
     */
    public final int mode;

    public TaskListCallback(TaskPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object model) {
        // Unchecked cast; a null list reaches the view unchanged.
        List<TaskInfo> taskInfo = (List<TaskInfo>) model;
        if (presenter.view != null) {
            if (mode == 1){
                presenter.view.showPendingTasks(taskInfo);
            }else{
                presenter.view.showCompletedTasks(taskInfo);
            }
        }
    }
}
