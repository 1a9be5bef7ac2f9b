/*
 * Casts a successful reply to FriendMoney and passes it to onSuccess of the FriendMoneyPresenter's
 * view, or the error code and message to onFailure; the reply is dropped if the view is null.
 */
package app.frienduser;

import com.zx.core.code.entity.FriendMoney;

import app.request.ResponseObserver;

public class FriendMoneyCallback extends ResponseObserver {

    public final FriendMoneyPresenter presenter;

    public FriendMoneyCallback(FriendMoneyPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess2(Object data) {

        FriendMoney friendMoney = (FriendMoney) data;

        if (presenter.view != null) {
            presenter.view.onSuccess(friendMoney);
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, error);
        }
    }
}
