package app.order;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

/** 提现账号的更改设置交给页面 */
public class UpdateAccountCallback extends ResponseObserver<JSONObject> {
    public final OrderPresenter presenter;

    public UpdateAccountCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(JSONObject result) {
        if (presenter.view != null) {
            presenter.view.showUpdateAccountConfig(result);
        }
    }
}
