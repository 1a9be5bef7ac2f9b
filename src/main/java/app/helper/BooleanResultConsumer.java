/*
 * Adapts an RxJava Consumer to a ResultCallback: each value is cast to Boolean and forwarded, and
 * a null callback makes accept a no-op apart from the cast.
 */
package app.helper;

import app.net.callback.ResultCallback;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer {
    public final ResultCallback callback;

    public BooleanResultConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        ResultCallback callback = this.callback;
        // A value that is not a Boolean throws ClassCastException here, before the null check.
        Boolean result = (Boolean) value;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
