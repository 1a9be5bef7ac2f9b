/*
 * Sends the observer's results back to the CertRequest: success and failure both go to the
 * request's view, which must be an app.base.net.ResultCallback, and are dropped when that view is
 * null.
 */
package app.oaid;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;
import app.base.net.ResultCallback;
import app.request.ResponseObserver;

public class CertResponseHandler extends ResponseObserver {
    public final CertLoader.CertRequest request;

    public CertResponseHandler(CertLoader.CertRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure2(int errCode, String errMessage) {
        FailureCallback failureCallback = request.view;
        if (failureCallback != null) {
            ResultCallback callback = (ResultCallback) failureCallback;
            callback.onFailure(errCode, errMessage);
        }
    }

    @Override
    public void onSuccess2(Object result) {
        // The cast requires the success payload to be a fastjson JSONObject or null.
        JSONObject json = (JSONObject) result;
        FailureCallback failureCallback = request.view;
        if (failureCallback != null) {
            ResultCallback callback = (ResultCallback) failureCallback;
            callback.onSuccess(json);
        }
    }
}
