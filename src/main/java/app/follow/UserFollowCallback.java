/*
 * Casts a successful reply to UserFollow and delivers it through the view's ResultCallback
 * onSuccess, or delivers the error to onFailure; a null view on the FollowPresenter means the
 * reply is dropped.
 */
package app.follow;

import com.zx.core.code.entity.UserFollow;

import app.request.ResponseObserver;

public class UserFollowCallback extends ResponseObserver {

    public final FollowPresenter presenter;

    public UserFollowCallback(FollowPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess2(Object data) {

        UserFollow follow = (UserFollow) data;

        if (presenter.view != null) {
            presenter.view.onSuccess(follow);
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, error);
        }
    }
}
