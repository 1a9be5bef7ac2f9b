/*
 * Observer for a logout request made through the settings presenter; it ignores the string body
 * and only tells the view that logout finished, or forwards the failure code and message.
 */
package app.profile;

import app.request.ResponseObserver;

public class LogoutCallback extends ResponseObserver<String> {

    public final SettingsPresenter presenter;

    public LogoutCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(String response) {
        if (presenter.view != null)
            presenter.view.onLoggedOut();
    }
}
