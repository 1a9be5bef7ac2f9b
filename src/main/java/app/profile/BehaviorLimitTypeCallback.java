/*
 * Observer for setting a behavior limit: on success it tags the returned JSON with the limit type
 * it was built with and passes it to the view; on failure it forwards the code and message.
 */
package app.profile;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class BehaviorLimitTypeCallback extends ResponseObserver<JSONObject> {

    public final ProfilePresenter presenter;
    public final String behaviorLimitType;

    public BehaviorLimitTypeCallback(ProfilePresenter presenter, String behaviorLimitType) {
        this.presenter = presenter;
        this.behaviorLimitType = behaviorLimitType;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null)
            presenter.view.onFailure(code, msg);
    }

    @Override
    public void onSuccess2(JSONObject response) {

        if (presenter.view != null) {
            // Writes into the response object itself under "behaviorLimitType", replacing any
            // value already under that key, and only when a view is attached.
            response.put("behaviorLimitType", behaviorLimitType);
            presenter.view.onBehaviorLimitSet(response);
        }
    }
}
