/*
 * Handles the refresh-package list response by casting the body to an ArrayList of RefreshPackage
 * and handing it to the presenter's view. Failures pass through unchanged.
 */
package app.refresh;

import com.zx.core.code.entity.RefreshPackage;

import app.request.ResponseObserver;

import java.util.ArrayList;

public class RefreshPackageCallback extends ResponseObserver {

    public final RefreshPackagePresenter presenter;

    public RefreshPackageCallback(RefreshPackagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int i, String e) {
        if (presenter.view != null) {
            presenter.view.onFailure(i, e);
        }
    }

    @Override
    public void onSuccess2(Object o) {
        // The body must be an ArrayList, not just any List, or this cast fails. The elements are
        // not checked.
        ArrayList<RefreshPackage> pkgs = (ArrayList<RefreshPackage>) o;
        if (presenter.view != null) {
            presenter.view.showRefreshPackages(pkgs);
        }
    }
}
