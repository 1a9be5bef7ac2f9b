/*
 * Passes the fee-info response on to the presenter's view, turning the JSON map into showFeeInfo
 * arguments. Failures go to onFailure unchanged.
 */
package app.alipay;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSONObject;

public class AlipayCallback extends ResponseObserver {
    public final AlipayPresenter presenter;

    public AlipayCallback(AlipayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object model) {
        JSONObject dataMap = (JSONObject) model;
        // A null map or a null view drops the result. Missing keys read through getIntValue as 0.
        if (dataMap != null && presenter.view != null) {
            presenter.view.showFeeInfo(dataMap.getIntValue("defaultMaxNum"), dataMap.getIntValue("defaultNum"), dataMap.getString("feeAmount"));
        }
    }
}
