/*
 * Observer for task info lists that casts the payload to a List. When a view is attached, mode 1
 * sends the list to showRefreshedTaskInfos and any other mode to showTaskInfos. Failures go to
 * onFailure.
 */
package app.taskinfo;

import app.request.ResponseObserver;

import java.util.List;

public class TaskInfoCallback extends ResponseObserver {
    public final TaskInfoPresenter presenter;
    public final int mode;

    public TaskInfoCallback(TaskInfoPresenter presenter, int mode) {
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
        List list = (List) object;
        if (presenter.view != null) {
            if (mode == 1) {
                presenter.view.showRefreshedTaskInfos(list);

            } else {
                presenter.view.showTaskInfos(list);

            }
        }
    }
}
