/*
 * Observer that casts a successful payload to JSONObject and passes it to OrderView.showResult,
 * whose default body does nothing unless the view overrides it. Failures go to onFailure. Both are
 * skipped when the presenter has no view.
 */
package app.order;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class OrderResultCallback extends ResponseObserver {
    public final OrderPresenter presenter;

    public OrderResultCallback(OrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if(presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object object) {
        JSONObject result = (JSONObject) object;
        if(presenter.view != null) {
            presenter.view.showResult(result);
        }
    }
}
