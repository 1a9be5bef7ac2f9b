/*
 * Forwards a request's outcome to the presenter's view. Success calls onActionSuccess with a null
 * message and the name stored at construction, so the view must accept a null text.
 */
package task.manage;

import app.request.ResponseObserver;

public class ToastCallback extends ResponseObserver<Object> {
    public final TaskManagePresenter presenter;
    public final String name;

    public ToastCallback(TaskManagePresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
    }

    @Override
    public void onSuccess2(Object result) {
        if (presenter.view != null) presenter.view.onActionSuccess(null, name);
    }
}
