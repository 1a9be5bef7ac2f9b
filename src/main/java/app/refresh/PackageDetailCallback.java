/*
 * Handles the refresh-package detail response by passing the raw fastjson JSONObject to the
 * presenter's view, or by forwarding the failure code and message.
 */
package app.refresh;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class PackageDetailCallback extends ResponseObserver {

    public final RefreshPackagePresenter presenter;

    public PackageDetailCallback(RefreshPackagePresenter presenter) {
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
        // The object goes to the view unparsed, so the view reads its fields itself.
        JSONObject obj = (JSONObject) o;
        if (presenter.view != null) {
            presenter.view.showPackageDetail(obj);
        }
    }
}
