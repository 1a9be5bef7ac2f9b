/*
 * Asks the presenter's view to refresh after a request succeeds.
 */
package task.manage;

import app.request.ResponseObserver;

public class ReloadCallback extends ResponseObserver<Object> {
    public final TaskManagePresenter presenter;

    public ReloadCallback(TaskManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object result) {
        if (presenter.view != null) presenter.view.onRefresh();
    }

    /**
     * Failures are dropped silently: the view gets no error and no refresh.
     */
    @Override
    public void onFailure2(int errCode, String errMsg) {
    }
}
