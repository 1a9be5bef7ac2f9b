package app.zx.core.code.mvp.profile;

import com.alibaba.fastjson.JSONObject;

import app.profile.ProfilePresenter;
import app.request.ResponseObserver;

/** user/getUserInfoDetail: what the user may still change (real name, WeChat). */
public class UserInfoDetailCallback extends ResponseObserver<JSONObject> {
    public final ProfilePresenter presenter;

    public UserInfoDetailCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(JSONObject data) {
        if (presenter.view != null)
            presenter.view.showBehaviorLimit(data);
    }
}
