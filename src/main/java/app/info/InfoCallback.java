/*
 * Reusable observer that forwards one response to an InfoPresenter's view. Failures go to
 * onFailure with the server code and message. A success is cast to a JSONObject and shown through
 * showInfo.
 */
package app.info;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class InfoCallback extends ResponseObserver {
    public final InfoPresenter presenter;

    public InfoCallback(InfoPresenter presenter) {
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
        // A payload that is not a JSONObject throws ClassCastException here, before the view is
        // checked.
        JSONObject temp = (JSONObject) object;
        if (presenter.view != null) {
            presenter.view.showInfo(temp);

        }
    }
}
