/*
 * Adapts a response observer to a ResultCallback by wrapping each outcome in a JSONObject. Success
 * always reports result "success" with data false, whatever the response held. Failure reports
 * result "fail" with the error code and message, so the callback tells the two apart by the result
 * key.
 */
package app.mvp.tasksubmit;

import com.alibaba.fastjson.JSONObject;

import app.net.callback.ResultCallback;
import app.request.ResponseObserver;

public class FalseResultCallback extends ResponseObserver<Object> {
    public final ResultCallback callback;

    public FalseResultCallback(TaskSubmitPresenter presenter,ResultCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void onSuccess2(Object data) {
        JSONObject object = new JSONObject();
        object.put("result","success");
        object.put("data", false);

        callback.onResult(object);
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        JSONObject object = new JSONObject();
        object.put("result", "fail");
        object.put("code", errorCode);
        object.put("msg", errorMessage);

        callback.onResult(object);
    }
}
