/*
 * Routes a loaded task list to the presenter's view. The type fixed at construction decides
 * whether the list replaces what is shown or extends it.
 */
package task.manage;

import app.request.ResponseObserver;
import com.zx.core.code.entity.ManagerTask;

import java.util.List;

public class TaskListCallback extends ResponseObserver<List<ManagerTask>> {
    public final TaskManagePresenter presenter;
    public final Integer type;

    public TaskListCallback(TaskManagePresenter presenter, Integer type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
    }

    @Override
    public void onSuccess2(List<ManagerTask> result) {
        if (presenter.view != null) {
            // type is unboxed for this comparison, so it must not be null. A value of 1 goes to
            // showTasks, and any other value, such as 2, goes to showMoreTasks.
            if (type == 1) {
                presenter.view.showTasks(result);
            } else {
                presenter.view.showMoreTasks(result);
            }
        }
    }
}
