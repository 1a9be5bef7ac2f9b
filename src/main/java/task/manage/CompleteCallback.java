/*
 * Maps a request outcome to the presenter's view: failure forwards the error code and message, and
 * success calls onComplete while ignoring the result body.
 */
package task.manage;

import app.request.ResponseObserver;

public class CompleteCallback extends ResponseObserver<Object> {
    public final TaskManagePresenter presenter;

    public CompleteCallback(TaskManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
    }

    @Override
    public void onSuccess2(Object result) {
        if (presenter.view != null) presenter.view.onComplete();
    }
}
