package app.order;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

/** 绑定微信的结果交给页面（user/info/v2/bindingWx） */
public class BindWeChatCallback extends ResponseObserver<JSONObject> {
    public final OrderPresenter presenter;

    public BindWeChatCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.showError(-3, code, msg);
        }
    }

    @Override
    public void onSuccess2(JSONObject result) {
        if (presenter.view != null) {
            presenter.view.showBindWeChatResult(result);
        }
    }
}
