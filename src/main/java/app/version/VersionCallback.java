/*
 * Observer that casts a response to AppVersion and passes it to onSuccess of the presenter's
 * callback, or forwards the failure code and message; both are skipped when the callback is null.
 */
package app.version;

import com.zx.core.code.entity.AppVersion;

import app.request.ResponseObserver;

public class VersionCallback extends ResponseObserver {
    public final VersionPresenter presenter;

    public VersionCallback(VersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        // The cast throws ClassCastException if the response is anything other than AppVersion.
        AppVersion version = (AppVersion) obj;
        if (presenter.view != null)
            presenter.view.onSuccess(version);
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
