/*
 * Loads the current user's profile and changes their avatar, both keyed by App.user's id. Each
 * request returns early, sending nothing, when checkLogin() returns true.
 */
package app.profile;

import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.UserInfo;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

/**
 * 玩家信息
 */
public class ProfilePresenter extends ServicePresenter<ProfileView> {

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    /**
     * Takes the image URL handed to onResult and sends it as the new avatar; UpdateHeadCallback
     * handles the reply.
     */
    @Override
    public void onResult(String imageUrl) {
        if (checkLogin()) return;
        //修改头像
        AppUtils.subscribeBitmapAsync(service.updateHead(App.user.getId(), true, imageUrl), new UpdateHeadCallback(this));
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        if (checkLogin())
            return;
        AppUtils.subscribeBitmapAsync(service.getUserInfo(App.user.getId()), new ResponseObserver<UserInfo>() {
            // Failures are ignored here, so a failed profile load gives the view neither onFailure
            // nor showUserInfo.
            @Override
            public void onFailure2(int code, String msg) {

            }

            @Override
            public void onSuccess2(UserInfo response) {
                if (view != null)
                    view.showUserInfo(response);
            }
        });
    }

    @Override
    public void onRelease() {

    }

}
