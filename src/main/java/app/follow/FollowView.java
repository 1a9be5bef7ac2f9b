/*
 * View contract fed by this package's callbacks: UserFollow results, shop info, and action
 * success.
 */
package app.follow;

import com.zx.core.code.entity.ShopInfo;
import com.zx.core.code.entity.UserFollow;

import app.base.net.ResultCallback;

public interface FollowView extends ResultCallback<UserFollow> {

    void showShopInfo(ShopInfo shopInfo);

    void onActionSuccess();

}
