/*
 * Casts a successful reply to ShopInfo and passes it to the FollowPresenter's view.showShopInfo,
 * or passes the error code and message to onFailure; when the view is null the reply is dropped.
 */
package app.follow;

import com.zx.core.code.entity.ShopInfo;

import app.request.ResponseObserver;

public class ShopInfoCallback extends ResponseObserver {

    public final FollowPresenter presenter;

    public ShopInfoCallback(FollowPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onSuccess2(Object data) {

        ShopInfo shopInfo = (ShopInfo) data;

        if (presenter.view != null) {
            presenter.view.showShopInfo(shopInfo);
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, error);
        }
    }
}
