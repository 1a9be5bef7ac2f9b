package app.zx.core.code.mvp.profile;

import com.alibaba.fastjson.JSONObject;

import app.profile.ProfilePresenter;
import app.request.ResponseObserver;

/** user/info/v2/updateWeChat: the binding status of the new WeChat account. */
public class UpdateWeChatCallback extends ResponseObserver<JSONObject> {
    public final ProfilePresenter presenter;

    public UpdateWeChatCallback(ProfilePresenter presenter) {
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
            presenter.view.showBehaviors(data);
    }
}
