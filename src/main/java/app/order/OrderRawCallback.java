/*
 * Observer that passes a successful JSONObject payload straight to the given ResultCallback
 * instead of to a view; failures produce no call.
 */
package app.order;

import com.alibaba.fastjson.JSONObject;

import app.net.callback.ResultCallback;
import app.request.ResponseObserver;

public class OrderRawCallback extends ResponseObserver {
    public final ResultCallback callback;

    public OrderRawCallback(OrderPresenter presenter, ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess2(Object object) {
        JSONObject temp = (JSONObject) object;
        // There is no null check, so the callback given to the constructor must be non-null.
        callback.onResult(temp);
    }

    @Override
    public void onFailure2(int code, String msg) {

    }
}
