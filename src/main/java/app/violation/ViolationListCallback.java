/*
 * Observer that casts a list payload and passes it to showViolations with a refresh flag that is
 * true only when mode is 1; failures go to onFailure.
 */
package app.violation;

import app.request.ResponseObserver;

import java.util.List;

public class ViolationListCallback extends ResponseObserver {
    public final ViolationPresenter presenter;
    public final int mode;

    public ViolationListCallback(ViolationPresenter presenter, int mode) {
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
            // For example, mode 1 gives refresh true and mode 2 gives false.
            presenter.view.showViolations(list, mode == 1);
        }
    }
}
