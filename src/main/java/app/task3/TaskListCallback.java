/*
 * Observer for task list requests that casts the payload to a List and routes it by the mode given
 * at construction. Mode 1 calls showRefreshedTasks and any other value calls showTasks; failures
 * go to onFailure.
 */
package app.task3;

import app.request.ResponseObserver;

import java.util.List;

public class TaskListCallback extends ResponseObserver {
    public final TaskPresenter presenter;
    public final int mode;

    public TaskListCallback(TaskPresenter presenter, int mode) {
        super();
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
    public void onSuccess2(Object object) {
        // This is a raw List, so element types are not checked here, only where the view uses
        // them.
        List list = (List) object;
        if (presenter.view != null) {
            if (mode == 1) {
                presenter.view.showRefreshedTasks(list);
            } else {
                presenter.view.showTasks(list);
            }
        }
    }
}
