/*
 * Observer for a single violation record. A successful payload is cast to JSONObject and shown
 * through showDetail, and failures go to onFailure. Both are dropped when the presenter's view is
 * null.
 */
package app.violation;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class ViolationDetailCallback extends ResponseObserver {
    public final ViolationPresenter presenter;

    public ViolationDetailCallback(ViolationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);

        }
    }

    @Override
    public void onSuccess2(Object object) {
        JSONObject temp = (JSONObject) object;
        if (presenter.view != null) {
            presenter.view.showDetail(temp);

        }
    }
}
