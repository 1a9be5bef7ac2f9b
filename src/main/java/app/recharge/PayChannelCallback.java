/*
 * Handles the pay-channel availability response and tells the recharge view whether the Alipay and
 * WeChat channels are offered.
 */
package app.recharge;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class PayChannelCallback extends ResponseObserver {

    public final RechargePresenter presenter;

    public PayChannelCallback(RechargePresenter presenter) {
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
        JSONObject obj = (JSONObject) o;
        if (presenter.view != null) {
            // Both keys must be present, because fastjson returns Boolean objects that are unboxed
            // into the view's boolean parameters.
            presenter.view.showPayChannels(obj.getBoolean("alipay"), obj.getBoolean("wechat"));
        }
    }
}
