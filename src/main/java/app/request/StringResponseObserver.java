/*
 * Observer base for ApiResult responses whose data is a String. Code 200 passes the data to
 * onSuccess; any other code passes the code, message and data to onFailure. Stream errors and
 * exceptions during handling become onFailure with code -1 and null data. Unlike ResponseObserver,
 * it runs no server-status check and keeps every message.
 */
package app.request;

import app.net.core.LogUtils;
import app.net.model.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class StringResponseObserver implements Observer {
    public abstract void onFailure(int code, String message, String data);

    public abstract void onSuccess(String data);

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        try {
            LogUtils.logThrowable(LogUtils.tag, error);
            onFailure(-1, error.getMessage(), null);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    // 订阅
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object data) {
        ApiResult apiResult = (ApiResult) data;
        try {
            if (apiResult.getCode() == 200) {
                // A non-String data value makes this cast throw, and that is caught and reported
                // as failure -1 with null data.
                onSuccess((String) apiResult.getData());
            } else {
                onFailure(apiResult.getCode(), apiResult.getMessage(), (String) apiResult.getData());
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            onFailure(-1, e.getMessage(), null);
        }
    }
}
