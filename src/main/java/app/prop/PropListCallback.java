/*
 * Observer that delivers a fetched list of PropPackage objects to the presenter's view or forwards
 * the failure code and message; both paths do nothing when the view is null.
 */
package app.prop;

import com.zx.core.code.entity.PropPackage;

import java.util.ArrayList;

import app.request.ResponseObserver;

public class PropListCallback extends ResponseObserver {

    public final PropPresenter presenter;

    public PropListCallback(PropPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        // Only the raw ArrayList type is checked by this cast; element types are not, so a wrong
        // element type fails later where it is used.
        ArrayList<PropPackage> packages = (ArrayList<PropPackage>) obj;
        if (presenter.view != null)
            presenter.view.showProps(packages);
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null)
            presenter.view.onFailure(errorCode, errorMessage);
    }
}
