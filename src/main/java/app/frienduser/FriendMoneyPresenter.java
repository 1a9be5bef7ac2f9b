/*
 * Holds a ResultCallback<FriendMoney> as its view so FriendMoneyCallback can deliver results to
 * it; onRelease does nothing.
 */
package app.frienduser;

import com.zx.core.code.entity.FriendMoney;

import app.base.net.ResultCallback;
import app.mvp.ServicePresenter;

public class FriendMoneyPresenter extends ServicePresenter<ResultCallback<FriendMoney>> {

    public FriendMoneyPresenter(ResultCallback<FriendMoney> userFollowResultCallback) {

        super(userFollowResultCallback);
    }

    @Override
    public void onRelease() {

    }
}
