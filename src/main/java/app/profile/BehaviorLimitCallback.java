/*
 * Observer for a behavior-limit lookup that hands the JSON response or the failure code and
 * message to the presenter's view, and does nothing when that view is null.
 */
package app.profile;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class BehaviorLimitCallback extends ResponseObserver<JSONObject> {

    /**
     * Kept so that presenter.view is read when the response arrives, not when this callback is
     * built.
     */
    public final ProfilePresenter presenter;

    public BehaviorLimitCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(JSONObject response) {

        if (presenter.view != null)
            presenter.view.showBehaviorLimit(response);
    }
}
