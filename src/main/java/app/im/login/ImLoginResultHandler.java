/*
 * Forwards the IM signature reply to the presenter's view. Success data is cast to a String and
 * passed to loginWithSign, and failures go to onFailure; both are skipped when the view is null.
 */
package app.im.login;

import app.request.ResponseObserver;

public class ImLoginResultHandler extends ResponseObserver {

    public final ImLoginManager.ImLoginPresenter presenter;

    public ImLoginResultHandler(ImLoginManager.ImLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object _data) {
        String imSign = (String) _data;
        if (presenter.view != null)
            presenter.view.loginWithSign(imSign);
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }
}
