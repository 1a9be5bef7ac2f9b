/*
 * Observer for a prop request whose response body is ignored: success calls onPropSuccess on the
 * presenter's view, failure forwards code and message, and a null view skips both.
 */
package app.prop;

import app.request.ResponseObserver;

public class PropCallback extends ResponseObserver<Object> {

    public final PropPresenter presenter;

    public PropCallback(PropPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        if (presenter.view != null)
            presenter.view.onPropSuccess();
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
