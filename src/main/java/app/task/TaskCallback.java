/*
 * Observer tied to the task bill presenter: success calls the view's onSuccess without reading the
 * body, failure forwards code and message, and a null view makes both no-ops.
 */
package app.task;

import app.request.ResponseObserver;

public class TaskCallback extends ResponseObserver<Object> {

    public final TaskBillHistoryPresenter presenter;

    public TaskCallback(TaskBillHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        if (presenter.view != null)
            presenter.view.onSuccess();
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
