/*
 * Observer that treats any successful response as a passed ban check and tells the
 * TaskSubmitPresenter's view. Failures go to onFailure with the code and message; nothing is
 * delivered while the view is null.
 */
package app.mvp.tasksubmit;

import app.request.ResponseObserver;

public class TaskSubmitCallback extends ResponseObserver {
    public final TaskSubmitPresenter presenter;

    public TaskSubmitCallback(TaskSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object data) {
        String json = (String) data;

        if (presenter.view != null) {
            presenter.view.onBanCheckPassed();
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, errorMessage);
        }
    }
}
