/*
 * Reports an action result to the FollowPresenter's view: success ignores the reply data and calls
 * onActionSuccess, failure forwards code and message, and both skip a null view.
 */
package app.follow;

import app.request.ResponseObserver;

public class FollowActionCallback extends ResponseObserver<Object> {

    public final FollowPresenter presenter;

    public FollowActionCallback(FollowPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess2(Object data) {

        if (presenter.view != null) {
            presenter.view.onActionSuccess();
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, error);
        }
    }
}
