package app.helper;

import app.net.callback.ResultCallback;
import app.net.model.ApiResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands each result to [callback]; a failure hands it a result with code -1. */
public final class ResultObserver implements Observer<ApiResult<String>> {
    public final ResultCallback<ApiResult<String>> callback;

    public ResultObserver(ResultCallback<ApiResult<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResult<String> result) {
        callback.onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        ApiResult<String> result = new ApiResult<>();
        result.setCode(-1);
        result.setMessage(e.getMessage());
        callback.onResult(result);
    }

    @Override
    public void onComplete() {
    }
}
