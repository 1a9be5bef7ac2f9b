/*
 * RxJava Observer that forwards each emitted item, cast to Map, to a ResultCallback; subscription,
 * error and completion events do nothing, so the callback hears only about items.
 */
package app.helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.net.callback.ResultCallback;

import java.util.Map;

public final class MapObserver implements Observer {
    public final ResultCallback callback;

    public MapObserver(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        Map result = (Map) o;
        callback.onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        
    }

    @Override
    public void onComplete() {

    }

}
