/*
 * Forwards the result of a request returning a Task to TaskView: success calls showTask with it
 * and failure calls onFailure, and both are skipped when the presenter has no view.
 */
package app.report2;

import com.zx.core.code.entity.Task;

import app.request.ResponseObserver;

public class TaskCallback extends ResponseObserver<Task> {
    public final TaskPresenter presenter;

    public TaskCallback(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String message) {
        if (null != presenter.view) {
            presenter.view.onFailure(code, message);
        }
    }

    @Override
    public void onSuccess2(Task data) {
        if (null != presenter.view) {
            presenter.view.showTask(data);
        }
    }
}
