/*
 * Handles a recharge-completion response: failures are ignored, and on success the view is told
 * that the recharge went through.
 */
package app.recharge;

import com.google.gson.JsonObject;

import app.request.ResponseObserver;

public class RechargeSuccessCallback extends ResponseObserver {

    public final RechargePresenter presenter;

    public RechargeSuccessCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int i, String e) {
    }

    @Override
    public void onSuccess2(Object o) {
        // The body must be a Gson JsonObject or this cast fails before the view is notified. None
        // of its fields are read.
        JsonObject obj = (JsonObject) o;
        if (presenter.view != null) {
            presenter.view.onRechargeSuccess();
        }
    }
}
