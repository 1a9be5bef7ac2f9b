/*
 * Presenter whose view is a ResultCallback<AppVersion>, so VersionCallback can report a version or
 * a failure; onRelease does nothing.
 */
package app.version;

import com.zx.core.code.entity.AppVersion;

import app.base.net.ResultCallback;
import app.mvp.ServicePresenter;

public class VersionPresenter extends ServicePresenter<ResultCallback<AppVersion>> {

    public VersionPresenter(ResultCallback<AppVersion> callback) {
        super(callback);
    }

    @Override
    public void onRelease() {

    }
}
