/*
 * Holds the RefreshPackageView through ServicePresenter so that the refresh-package callbacks can
 * reach it. onRelease does nothing.
 */
package app.refresh;

import app.mvp.ServicePresenter;

public class RefreshPackagePresenter extends ServicePresenter<RefreshPackageView> {

    public RefreshPackagePresenter(RefreshPackageView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
