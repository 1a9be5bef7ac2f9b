package app.zx.core.code.mvp.profile;

import app.profile.ProfilePresenter;
import app.request.ResponseObserver;

/** user/updateBaseInfo: the nick name is saved; the profile reloads. */
public class UpdateNickNameCallback extends ResponseObserver<String> {
    public final ProfilePresenter presenter;

    public UpdateNickNameCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(String data) {
        if (presenter.view != null)
            presenter.view.onHeadUpdated();
    }
}
