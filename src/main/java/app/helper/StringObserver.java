package app.helper;

import app.net.callback.ResultCallback;
import app.net.core.LogUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands each string to [callback]; a failure hands it "". */
public final class StringObserver implements Observer<String> {
    public final ResultCallback<String> callback;

    public StringObserver(ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String text) {
        callback.onResult(text);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logThrowable(LogUtils.tag, e);
        callback.onResult("");
    }

    @Override
    public void onComplete() {
    }
}
